/*
 * Moxy view state that stands between the presenter and any attached ChoosePlaceView. Each view
 * method wraps its arguments in a command and records it in mViewCommands through beforeApply. If
 * views are attached, it calls each one directly and then afterApply, and the command's strategy
 * decides whether the command stays queued. Queued commands are replayed through apply when a view
 * attaches. So calls made while no view is attached are not lost, and the strategy decides what a
 * recreated view sees again.
 */
package com.briritia.taxi10driver.screens.choose_place_screen;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.briritia.taxi10driver.screens.choose_place_screen.models.AddressViewModel;
import com.briritia.taxi10driver.utils.errors.ErrorInfo;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class ChoosePlaceView$$State extends MvpViewState<ChoosePlaceView> implements ChoosePlaceView {

    /**
     * Uses AddToEndSingleStrategy: a new call drops any queued command of this class and appends
     * itself, so only the latest flag stays queued and is replayed to every view that attaches
     * later.
     */
    public class SetPlaceNameEnabledCommand extends ViewCommand<ChoosePlaceView> {
        public final boolean isInSaveMode;

        SetPlaceNameEnabledCommand(boolean isInSaveMode) {
            super("setPlaceNameEnabled", AddToEndSingleStrategy.class);
            this.isInSaveMode = isInSaveMode;
        }

        @Override
        public void apply(ChoosePlaceView mvpView) {
            mvpView.setPlaceNameEnabled(isInSaveMode);
        }
    }

    @Override
    public void setPlaceNameEnabled(boolean isInSaveMode) {
        SetPlaceNameEnabledCommand command = new SetPlaceNameEnabledCommand(isInSaveMode);
        // The command is recorded before the view check, so it survives when no view is attached
        // and is delivered on the next attach.
        mViewCommands.beforeApply(command);

        // With no attached views the method stops here, so afterApply is skipped and the command
        // stays queued.
        if (hasNotView()) return;
        // Attached views are called directly with the same value rather than through apply.
        for (ChoosePlaceView view : mViews) {
            view.setPlaceNameEnabled(isInSaveMode);
        }

        // For this strategy afterApply leaves the command in place, which is what lets a recreated
        // view get the flag back.
        mViewCommands.afterApply(command);
    }

    /**
     * One-shot command: it is queued before delivery and removed in afterApply, so it reaches the
     * current views once, or the next attaching view once if none is attached.
     */
    public class MoveToLocationCommand extends ViewCommand<ChoosePlaceView> {
        public final LatLng latLng;

        MoveToLocationCommand(LatLng latLng) {
            super("moveToLocation", OneExecutionStateStrategy.class);
            this.latLng = latLng;
        }

        @Override
        public void apply(ChoosePlaceView mvpView) {
            mvpView.moveToLocation(latLng);
        }
    }

    @Override
    public void moveToLocation(LatLng latLng) {
        MoveToLocationCommand command = new MoveToLocationCommand(latLng);
        mViewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ChoosePlaceView view : mViews) {
            view.moveToLocation(latLng);
        }

        // Removing the command here means a later reattach does not move the map a second time.
        mViewCommands.afterApply(command);
    }

    /**
     * With no view attached, each error call is queued separately, so several pending errors are
     * all shown on attach, in call order.
     */
    public class ShowErrorCommand extends ViewCommand<ChoosePlaceView> {
        public final ErrorInfo errorInfo;

        ShowErrorCommand(ErrorInfo errorInfo) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorInfo = errorInfo;
        }

        @Override
        public void apply(ChoosePlaceView mvpView) {
            mvpView.showError(errorInfo);
        }
    }

    @Override
    public void showError(ErrorInfo errorInfo) {
        ShowErrorCommand command = new ShowErrorCommand(errorInfo);
        mViewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ChoosePlaceView view : mViews) {
            view.showError(errorInfo);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * As a one-shot command, the address is not kept for later reattachments; only a delivery
     * still pending across a detach survives.
     */
    public class ShowAddressCommand extends ViewCommand<ChoosePlaceView> {
        public final String formattedAddress;

        ShowAddressCommand(String formattedAddress) {
            super("showAddress", OneExecutionStateStrategy.class);
            this.formattedAddress = formattedAddress;
        }

        @Override
        public void apply(ChoosePlaceView mvpView) {
            mvpView.showAddress(formattedAddress);
        }
    }

    @Override
    public void showAddress(String formattedAddress) {
        ShowAddressCommand command = new ShowAddressCommand(formattedAddress);
        mViewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ChoosePlaceView view : mViews) {
            view.showAddress(formattedAddress);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The result is held until a view attaches if none is present, then dropped once it has been
     * delivered.
     */
    public class GoBackWithResultCommand extends ViewCommand<ChoosePlaceView> {
        public final AddressViewModel addressResult;

        GoBackWithResultCommand(AddressViewModel addressResult) {
            super("goBackWithResult", OneExecutionStateStrategy.class);
            this.addressResult = addressResult;
        }

        @Override
        public void apply(ChoosePlaceView mvpView) {
            mvpView.goBackWithResult(addressResult);
        }
    }

    @Override
    public void goBackWithResult(AddressViewModel addressResult) {
        GoBackWithResultCommand command = new GoBackWithResultCommand(addressResult);
        mViewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ChoosePlaceView view : mViews) {
            view.goBackWithResult(addressResult);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Also one-shot, so the first-location move is not replayed when the view is recreated.
     */
    public class MoveToFirstLocationCommand extends ViewCommand<ChoosePlaceView> {
        public final LatLng latLng;

        MoveToFirstLocationCommand(LatLng latLng) {
            super("moveToFirstLocation", OneExecutionStateStrategy.class);
            this.latLng = latLng;
        }

        @Override
        public void apply(ChoosePlaceView mvpView) {
            mvpView.moveToFirstLocation(latLng);
        }
    }

    @Override
    public void moveToFirstLocation(LatLng latLng) {
        MoveToFirstLocationCommand command = new MoveToFirstLocationCommand(latLng);
        mViewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ChoosePlaceView view : mViews) {
            view.moveToFirstLocation(latLng);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The list reference is stored as passed, so changes to that list before a queued delivery are
     * visible to the view.
     */
    public class ShowPlacesCommand extends ViewCommand<ChoosePlaceView> {
        public final List<SelectAddressPredication> resultPlaces;

        ShowPlacesCommand(List<SelectAddressPredication> resultPlaces) {
            super("showPlaces", OneExecutionStateStrategy.class);
            this.resultPlaces = resultPlaces;
        }

        @Override
        public void apply(ChoosePlaceView mvpView) {
            mvpView.showPlaces(resultPlaces);
        }
    }

    @Override
    public void showPlaces(List<SelectAddressPredication> resultPlaces) {
        ShowPlacesCommand command = new ShowPlacesCommand(resultPlaces);
        mViewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ChoosePlaceView view : mViews) {
            view.showPlaces(resultPlaces);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Carries no data; its tag alone identifies it, and it runs once like the other one-shot
     * commands.
     */
    public class ClearAddressTextCommand extends ViewCommand<ChoosePlaceView> {

        ClearAddressTextCommand() {
            super("clearAddressText", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChoosePlaceView mvpView) {
            mvpView.clearAddressText();
        }
    }

    @Override
    public void clearAddressText() {
        // The command is queued first, so a clear requested while detached still happens on the
        // next attach.
        ClearAddressTextCommand command = new ClearAddressTextCommand();
        mViewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (ChoosePlaceView view : mViews) {
            view.clearAddressText();
        }

        // afterApply removes the command, so text typed after a reattach is not cleared again.
        mViewCommands.afterApply(command);
    }
}
