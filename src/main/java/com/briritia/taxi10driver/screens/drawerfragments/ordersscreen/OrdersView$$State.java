/*
 * Queues and forwards OrdersView calls for the Moxy library. Each method wraps its arguments in a
 * ViewCommand and passes it to mViewCommands.beforeApply, which lets the command's strategy record
 * it. If views are attached, it then calls the same method on each view, and afterApply lets the
 * strategy keep or drop the command. When a view attaches later, each recorded command's apply is
 * run, passing its stored fields back to the view. The tag and strategy class each command gives
 * its super constructor match the @StateStrategyType annotation on the OrdersView method of the
 * same name.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordersscreen;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.briritia.taxi10driver.models.CancelReason;
import com.briritia.taxi10driver.repositories.driver.models.TaxiPostion;
import com.briritia.taxi10driver.repositories.orders.models.Order;
import com.briritia.taxi10driver.utils.errors.ErrorInfo;
import com.briritia.taxi10driver.utils.moxystrategies.ReplaceByTagStrategy;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Calls go through these overrides rather than straight to a view, so a call made while no view is
 * attached can still reach a view that attaches later, depending on the command's strategy;
 * mViews, mViewCommands and hasNotView are inherited from MvpViewState.
 */
public class OrdersView$$State extends MvpViewState<OrdersView> implements OrdersView {

    @Override
    public void showLoadingViewState(boolean refresh) {
        // The command captures the argument so this exact call can be replayed later through
        // apply; every method below follows the same five steps.
        ShowLoadingViewStateCommand command = new ShowLoadingViewStateCommand(refresh);
        // beforeApply runs before the view check so the strategy can record the command even when
        // no view is attached; moving it after the return would lose calls made while detached.
        mViewCommands.beforeApply(command);
        // With no attached view the method stops here and afterApply is never reached, so a
        // recorded command stays queued for the next attach.
        if (hasNotView()) return;
        
        // Every attached view gets the call with the same argument, in mViews iteration order.
        for (OrdersView view : mViews) {
            view.showLoadingViewState(refresh);
        }

        // afterApply lets the strategy discard a command once delivered; for
        // OneExecutionStateStrategy this is what keeps a delivered command from being replayed on
        // the next attach.
        mViewCommands.afterApply(command);
    }

    @Override
    public void showErrorViewState(ErrorInfo errorInfo) {
        // The command holds errorInfo by reference, so a replay passes the same ErrorInfo object
        // the caller gave.
        ShowErrorViewStateCommand command = new ShowErrorViewStateCommand(errorInfo);
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        
        for (OrdersView view : mViews) {
            view.showErrorViewState(errorInfo);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showContentViewState() {
        // Carries no arguments; it shares its tag with the loading, error and empty commands.
        ShowContentViewStateCommand command = new ShowContentViewStateCommand();
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        
        for (OrdersView view : mViews) {
            view.showContentViewState();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showEmptyViewState() {
        ShowEmptyViewStateCommand command = new ShowEmptyViewStateCommand();
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        
        for (OrdersView view : mViews) {
            view.showEmptyViewState();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void onOrderAdded(int position) {
        // position is stored in the command's index field; because this command runs once, a view
        // that attaches after delivery does not see this insert again.
        OnOrderAddedCommand command = new OnOrderAddedCommand(position);
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        
        for (OrdersView view : mViews) {
            view.onOrderAdded(position);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void onOrderCanceled(int position) {
        // A queued cancel keeps the position as it was when called, so several adds and cancels
        // made while detached are replayed in call order with their original positions.
        OnOrderCanceledCommand command = new OnOrderCanceledCommand(position);
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        
        for (OrdersView view : mViews) {
            view.onOrderCanceled(position);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showReconnectingToolbarTitle() {
        // The reconnecting and reconnect titles use different tags, so both can sit in the queue
        // while detached and replay one after the other.
        ShowReconnectingToolbarTitleCommand command = new ShowReconnectingToolbarTitleCommand();
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        
        for (OrdersView view : mViews) {
            view.showReconnectingToolbarTitle();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showReconnectToolbarTitle() {
        ShowReconnectToolbarTitleCommand command = new ShowReconnectToolbarTitleCommand();
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        
        for (OrdersView view : mViews) {
            view.showReconnectToolbarTitle();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void requestOrders(boolean pullToRefresh) {
        // The view is asked to request orders; pullToRefresh is kept unchanged for a replay.
        RequestOrdersCommand command = new RequestOrdersCommand(pullToRefresh);
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        
        for (OrdersView view : mViews) {
            view.requestOrders(pullToRefresh);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void onDataLoaded() {
        // Carries no data; it only signals the view, once.
        OnDataLoadedCommand command = new OnDataLoadedCommand();
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        
        for (OrdersView view : mViews) {
            view.onDataLoaded();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showErrorMessage(ErrorInfo error) {
        // A one-off error message, separate from showErrorViewState, which shares the view-state
        // tag.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(error);
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        
        for (OrdersView view : mViews) {
            view.showErrorMessage(error);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void goToOrderScreen(Order order, boolean accepted) {
        // Both order and accepted are stored, so a navigation issued while detached runs once on
        // attach with the same Order object.
        GoToOrderScreenCommand command = new GoToOrderScreenCommand(order, accepted);
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        
        for (OrdersView view : mViews) {
            view.goToOrderScreen(order, accepted);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showCancelMessage(CancelReason reason) {
        ShowCancelMessageCommand command = new ShowCancelMessageCommand(reason);
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        
        for (OrdersView view : mViews) {
            view.showCancelMessage(reason);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showActiveOrderNotification(Order order) {
        // SkipStrategy does not store the command, so with no view attached this notification is
        // dropped rather than shown later.
        ShowActiveOrderNotificationCommand command = new ShowActiveOrderNotificationCommand(order);
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        
        for (OrdersView view : mViews) {
            view.showActiveOrderNotification(order);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void goToDetailedOrderScreen(Order order) {
        // Also SkipStrategy: a navigation request made while detached is lost, unlike
        // goToOrderScreen, which is kept until it is delivered once.
        GoToDetailedOrderScreenCommand command = new GoToDetailedOrderScreenCommand(order);
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        
        for (OrdersView view : mViews) {
            view.goToDetailedOrderScreen(order);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void updateDriverLocation(LatLng location) {
        // Location commands run once each, so while detached every update queues separately and
        // all of them are replayed in order on attach.
        UpdateDriverLocationCommand command = new UpdateDriverLocationCommand(location);
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        
        for (OrdersView view : mViews) {
            view.updateDriverLocation(location);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void moveToLocationWithZoom(LatLng location) {
        MoveToLocationWithZoomCommand command = new MoveToLocationWithZoomCommand(location);
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        
        for (OrdersView view : mViews) {
            view.moveToLocationWithZoom(location);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void moveToLocation(LatLng location) {
        // Differs from moveToLocationWithZoom only in which view method it calls; both store just
        // the LatLng.
        MoveToLocationCommand command = new MoveToLocationCommand(location);
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        
        for (OrdersView view : mViews) {
            view.moveToLocation(location);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void updateTaxiLocationOnMap(List<TaxiPostion> taxiPositions) {
        // The list reference is kept as given, so any change made to that list before a replay is
        // what the view receives.
        UpdateTaxiLocationOnMapCommand command = new UpdateTaxiLocationOnMapCommand(taxiPositions);
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        
        for (OrdersView view : mViews) {
            view.updateTaxiLocationOnMap(taxiPositions);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void requestLocationPermission() {
        // OrdersView gives this and the other map and permission methods empty default bodies, so
        // the loop does nothing for views that do not override them.
        RequestLocationPermissionCommand command = new RequestLocationPermissionCommand();
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        
        for (OrdersView view : mViews) {
            view.requestLocationPermission();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showWhyNeedLocationPermissionDialog() {
        ShowWhyNeedLocationPermissionDialogCommand command = new ShowWhyNeedLocationPermissionDialogCommand();
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        
        for (OrdersView view : mViews) {
            view.showWhyNeedLocationPermissionDialog();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void requestLocationPermissionAndroidR() {
        RequestLocationPermissionAndroidRCommand command = new RequestLocationPermissionAndroidRCommand();
        mViewCommands.beforeApply(command);
        if (hasNotView()) return;
        
        for (OrdersView view : mViews) {
            view.requestLocationPermissionAndroidR();
        }

        mViewCommands.afterApply(command);
    }

    public class ShowLoadingViewStateCommand extends ViewCommand<OrdersView> {
        public final boolean refresh;

        ShowLoadingViewStateCommand(boolean refresh) {
            // Tag and strategy mirror the annotation on OrdersView.showLoadingViewState; the
            // loading, error, content and empty commands all pass this same tag to
            // ReplaceByTagStrategy.
            super("replace_strategy_tag", ReplaceByTagStrategy.class);
            this.refresh = refresh;
        }

        /**
         * Runs on replay for a newly attached view and repeats the original call with the stored
         * flag.
         */
        @Override
        public void apply(OrdersView mvpView) {
            mvpView.showLoadingViewState(refresh);
        }
    }

    public class ShowErrorViewStateCommand extends ViewCommand<OrdersView> {
        public final ErrorInfo errorInfo;

        ShowErrorViewStateCommand(ErrorInfo errorInfo) {
            super("replace_strategy_tag", ReplaceByTagStrategy.class);
            this.errorInfo = errorInfo;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.showErrorViewState(errorInfo);
        }
    }

    public class ShowContentViewStateCommand extends ViewCommand<OrdersView> {
        ShowContentViewStateCommand() {
            super("replace_strategy_tag", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.showContentViewState();
        }
    }

    public class ShowEmptyViewStateCommand extends ViewCommand<OrdersView> {
        ShowEmptyViewStateCommand() {
            super("replace_strategy_tag", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.showEmptyViewState();
        }
    }

    public class OnOrderAddedCommand extends ViewCommand<OrdersView> {
        public final int index;

        OnOrderAddedCommand(int index) {
            // The tag is the method name, so only commands of this kind share it;
            // OneExecutionStateStrategy keeps the command until it has reached a view once.
            super("onOrderAdded", OneExecutionStateStrategy.class);
            this.index = index;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.onOrderAdded(index);
        }
    }

    public class OnOrderCanceledCommand extends ViewCommand<OrdersView> {
        public final int index;

        OnOrderCanceledCommand(int index) {
            super("onOrderCanceled", OneExecutionStateStrategy.class);
            this.index = index;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.onOrderCanceled(index);
        }
    }

    public class ShowReconnectingToolbarTitleCommand extends ViewCommand<OrdersView> {
        ShowReconnectingToolbarTitleCommand() {
            super("showReconnectingToolbarTitle", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.showReconnectingToolbarTitle();
        }
    }

    public class ShowReconnectToolbarTitleCommand extends ViewCommand<OrdersView> {
        ShowReconnectToolbarTitleCommand() {
            super("showReconnectToolbarTitle", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.showReconnectToolbarTitle();
        }
    }

    public class RequestOrdersCommand extends ViewCommand<OrdersView> {
        public final boolean pullToRefresh;

        RequestOrdersCommand(boolean pullToRefresh) {
            super("requestOrders", OneExecutionStateStrategy.class);
            this.pullToRefresh = pullToRefresh;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.requestOrders(pullToRefresh);
        }
    }

    public class OnDataLoadedCommand extends ViewCommand<OrdersView> {
        OnDataLoadedCommand() {
            super("onDataLoaded", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.onDataLoaded();
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<OrdersView> {
        public final ErrorInfo errorInfo;

        ShowErrorMessageCommand(ErrorInfo errorInfo) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.errorInfo = errorInfo;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.showErrorMessage(errorInfo);
        }
    }

    public class GoToOrderScreenCommand extends ViewCommand<OrdersView> {
        public final Order order;
        public final boolean accepted;

        GoToOrderScreenCommand(Order order, boolean accepted) {
            super("goToOrderScreen", OneExecutionStateStrategy.class);
            this.order = order;
            this.accepted = accepted;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.goToOrderScreen(order, accepted);
        }
    }

    public class ShowCancelMessageCommand extends ViewCommand<OrdersView> {
        public final CancelReason cancelReason;

        ShowCancelMessageCommand(CancelReason cancelReason) {
            super("showCancelMessage", OneExecutionStateStrategy.class);
            this.cancelReason = cancelReason;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.showCancelMessage(cancelReason);
        }
    }

    public class ShowActiveOrderNotificationCommand extends ViewCommand<OrdersView> {
        public final Order order;

        ShowActiveOrderNotificationCommand(Order order) {
            // Under SkipStrategy this command is never queued, so it is only delivered live
            // through the loop in showActiveOrderNotification and this apply is not reached
            // through a replay.
            super("showActiveOrderNotification", SkipStrategy.class);
            this.order = order;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.showActiveOrderNotification(order);
        }
    }

    public class GoToDetailedOrderScreenCommand extends ViewCommand<OrdersView> {
        public final Order order;

        GoToDetailedOrderScreenCommand(Order order) {
            super("goToDetailedOrderScreen", SkipStrategy.class);
            this.order = order;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.goToDetailedOrderScreen(order);
        }
    }

    public class UpdateDriverLocationCommand extends ViewCommand<OrdersView> {
        public final LatLng latLng;

        UpdateDriverLocationCommand(LatLng latLng) {
            super("updateDriverLocation", OneExecutionStateStrategy.class);
            this.latLng = latLng;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.updateDriverLocation(latLng);
        }
    }

    public class MoveToLocationWithZoomCommand extends ViewCommand<OrdersView> {
        public final LatLng latLng;

        MoveToLocationWithZoomCommand(LatLng latLng) {
            super("moveToLocationWithZoom", OneExecutionStateStrategy.class);
            this.latLng = latLng;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.moveToLocationWithZoom(latLng);
        }
    }

    public class MoveToLocationCommand extends ViewCommand<OrdersView> {
        public final LatLng latLng;

        MoveToLocationCommand(LatLng latLng) {
            super("moveToLocation", OneExecutionStateStrategy.class);
            this.latLng = latLng;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.moveToLocation(latLng);
        }
    }

    public class UpdateTaxiLocationOnMapCommand extends ViewCommand<OrdersView> {
        public final List<TaxiPostion> positions;

        /**
         * No copy is made; positions refers to the caller's list.
         */
        UpdateTaxiLocationOnMapCommand(List<TaxiPostion> positions) {
            super("updateTaxiLocationOnMap", OneExecutionStateStrategy.class);
            this.positions = positions;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.updateTaxiLocationOnMap(positions);
        }
    }

    public class RequestLocationPermissionCommand extends ViewCommand<OrdersView> {
        RequestLocationPermissionCommand() {
            super("requestLocationPermission", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.requestLocationPermission();
        }
    }

    public class ShowWhyNeedLocationPermissionDialogCommand extends ViewCommand<OrdersView> {
        ShowWhyNeedLocationPermissionDialogCommand() {
            super("showWhyNeedLocationPermissionDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.showWhyNeedLocationPermissionDialog();
        }
    }

    public class RequestLocationPermissionAndroidRCommand extends ViewCommand<OrdersView> {
        RequestLocationPermissionAndroidRCommand() {
            // Like the other permission commands it runs once, so a permission request raised
            // while detached fires when a view attaches.
            super("requestLocationPermissionAndroidR", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.requestLocationPermissionAndroidR();
        }
    }
}
