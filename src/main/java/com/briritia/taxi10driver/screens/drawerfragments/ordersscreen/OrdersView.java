/*
 * Declares the calls an orders screen with a map can receive, and binds each one to a Moxy state
 * strategy through @StateStrategyType; OrdersView$$State gives its commands the same tags and
 * strategies. Four view-state calls share one tag under ReplaceByTagStrategy, two use
 * SkipStrategy, and the other sixteen use OneExecutionStateStrategy.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordersscreen;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.briritia.taxi10driver.models.CancelReason;
import com.briritia.taxi10driver.repositories.driver.models.TaxiPostion;
import com.briritia.taxi10driver.repositories.orders.models.Order;
import com.briritia.taxi10driver.utils.errors.ErrorInfo;
import com.briritia.taxi10driver.utils.moxystrategies.ReplaceByTagStrategy;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public interface OrdersView extends MvpView {

    /**
     * The four view-state methods share replace_strategy_tag, so the strategy receives them under
     * one tag rather than four.
     */
    @StateStrategyType(tag = "replace_strategy_tag", value = ReplaceByTagStrategy.class)
    void showLoadingViewState(boolean refresh);

    @StateStrategyType(tag = "replace_strategy_tag", value = ReplaceByTagStrategy.class)
    void showErrorViewState(ErrorInfo errorInfo);

    @StateStrategyType(tag = "replace_strategy_tag", value = ReplaceByTagStrategy.class)
    void showContentViewState();

    @StateStrategyType(tag = "replace_strategy_tag", value = ReplaceByTagStrategy.class)
    void showEmptyViewState();

    /**
     * With no tag given, Moxy uses the method name as the tag, which is what the matching commands
     * pass.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void onOrderAdded(int position);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onOrderCanceled(int position);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showReconnectingToolbarTitle();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showReconnectToolbarTitle();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void requestOrders(boolean pullToRefresh);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onDataLoaded();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showErrorMessage(ErrorInfo error);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void goToOrderScreen(Order order, boolean accepted);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showCancelMessage(CancelReason reason);

    /**
     * SkipStrategy: calls made with no view attached are dropped, not kept for later.
     */
    @StateStrategyType(SkipStrategy.class)
    void showActiveOrderNotification(Order order);

    @StateStrategyType(SkipStrategy.class)
    void goToDetailedOrderScreen(Order order);

    /**
     * An empty default body lets a view ignore map updates; the state class still queues and
     * forwards these calls.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    default void updateDriverLocation(LatLng location) {
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void moveToLocationWithZoom(LatLng location) {
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void moveToLocation(LatLng location) {
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void updateTaxiLocationOnMap(List<TaxiPostion> taxiPositions) {
    }

    /**
     * Permission calls also have empty defaults, so an implementing view that does not override
     * them does nothing when they are delivered or replayed.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    default void requestLocationPermission() {
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void showWhyNeedLocationPermissionDialog() {
    }

    @StateStrategyType(OneExecutionStateStrategy.class)
    default void requestLocationPermissionAndroidR() {
    }
}
