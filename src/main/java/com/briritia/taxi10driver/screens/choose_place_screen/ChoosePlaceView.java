/*
 * Moxy view contract for the choose-place screen. The matching $$State class implements each
 * method by queuing a command under the strategy named in its annotation, and that strategy
 * decides whether the call is replayed to a recreated view.
 */
package com.briritia.taxi10driver.screens.choose_place_screen;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.briritia.taxi10driver.screens.choose_place_screen.models.AddressViewModel;
import com.briritia.taxi10driver.utils.errors.ErrorInfo;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public interface ChoosePlaceView extends MvpView {

    /**
     * AddToEndSingleStrategy keeps only the latest call queued and replays it whenever a view
     * attaches, so the save-mode flag survives view recreation.
     */
    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void setPlaceNameEnabled(boolean isInSaveMode);

    /**
     * This and every method below are one-shot: each call is delivered once and then dropped,
     * never replayed on a later reattach.
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void moveToLocation(LatLng latLng);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showError(ErrorInfo error);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showAddress(String formattedAddress);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void goBackWithResult(AddressViewModel selectAddressResult);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void moveToFirstLocation(LatLng latLng);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showPlaces(List<SelectAddressPredication> resultPlaces);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void clearAddressText();

}
