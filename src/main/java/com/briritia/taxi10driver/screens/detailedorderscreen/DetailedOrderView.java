/*
 * Declares the calls a presenter makes on the detailed-order screen, from camera and route drawing
 * through order-state changes to messages and navigation. The @StateStrategyType on each method
 * tells the generated DetailedOrderView$$State whether a call is delivered once, kept as the
 * latest of its kind, or kept in full. Methods without the annotation get AddToEndStrategy there.
 */
package com.briritia.taxi10driver.screens.detailedorderscreen;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.briritia.taxi10driver.api.responses.TaximeterResponse;
import com.briritia.taxi10driver.directions.models.Route;
import com.briritia.taxi10driver.repositories.orders.models.Address;
import com.briritia.taxi10driver.repositories.orders.models.Order;
import com.briritia.taxi10driver.screens.detailedorderscreen.business.NavApp;
import com.briritia.taxi10driver.utils.errors.ErrorInfo;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public interface DetailedOrderView extends MvpView {

    String TRIP_MODE_STANDING_STATE = "trip_mode_standing_state";

    String STRATEGY_TAG = "OrderState";

    /**
     * Camera moves are one-shot, so a screen that attaches again is not moved back to earlier
     * positions.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void moveToLocation(LatLng cameraUpdate);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void moveToLocationWithZoom(LatLng cameraUpdate);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void animateCameraMove(LatLng cameraUpdate);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onError(ErrorInfo errorInfo);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showReconnectToolbarTitle();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showReconnectingToolbarTitle();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDriversCurrentLocation(LatLng latLng);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showCurrentDestinationPoint(LatLng route);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onOrderCanceled();

    /**
     * The order-state setups are one-shot; a rebuilt screen depends on the presenter calling them
     * again.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void setupNewOrderState();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void setupOrderAcceptedState();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void setupOrderConfirmedState();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void setupArrivedToOrderState();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void setupTripStartedState();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void setupAnotherOrderState();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onSuccessfulOrderEnded(TaximeterResponse taximeterResponse);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void toggleToolbarProgressItemVisibility(boolean visibility);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void drawPolyline(List<LatLng> route);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void removePolyline();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void removeMarker();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void postRouteInfo(Route route);

    /**
     * No annotation, so the view state gives this method AddToEndStrategy: every value passed is
     * kept and replayed on each attach.
     */
    void setNeedConfirmState(boolean needConfirm);

    /**
     * Each of the three trip-mode methods keeps only its latest call, so a rebuilt screen gets its
     * current mode flags back.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showNormalTripMode(boolean show);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showStandingTripMode(boolean show);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showIncludedTripMode(boolean show);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void closeScreen();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void exitScreenOrderCancel();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openNavApp(Address address, NavApp navAppDef);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openChoosePlaceScreen();

    /**
     * Keeping the latest call lets the address and trip figures survive the screen being rebuilt.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateAddress(Address address);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showTripInfo(float distToEnd, float timeToEnd);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void changeProgressDialogVisibility(boolean visibility);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void changeErrorPaymentControlsVisibility(boolean visibility);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showNewOrderOnOrders(List<Order> ordersOnOrderList);

    /**
     * No annotation, so every error message passed here is kept and replayed on each attach,
     * unlike onError.
     */
    void showErrorMessage(ErrorInfo errorInfo);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(int message);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void setNeedConfirmOrderInfo(Order order);
}
