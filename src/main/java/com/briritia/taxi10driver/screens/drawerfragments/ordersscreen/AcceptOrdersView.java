/*
 * Declares the calls the orders-screen presenter can make on its view, and for each one the state
 * strategy that decides how the call is kept for replay by the view-state class.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordersscreen;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.briritia.taxi10driver.models.CancelReason;
import com.briritia.taxi10driver.repositories.orders.models.Order;
import com.briritia.taxi10driver.utils.errors.ErrorInfo;
import com.briritia.taxi10driver.utils.moxystrategies.ReplaceByTagStrategy;

/**
 * Only showContentViewState uses the tagged ReplaceByTagStrategy; every other method is one-shot,
 * so each call reaches a view once and is queued while none is attached.
 */
public interface AcceptOrdersView extends MvpView {

    //метод показа состояния contentViewState
    @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "replace_strategy_tag")
    void showContentViewState(Order lastOrder);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onOrderCanceled();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showReconnectingToolbarTitle();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showReconnectToolbarTitle();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void requestLocationPermission();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showErrorMessage(ErrorInfo errorInfo);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showErrorMessage(int message);

    /**
     * isByOffer is carried by the state class's GoToOrderScreenCommand in its accepted field.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void goToOrderScreen(Order order, boolean isByOffer);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showOrderHasCanceledMessage(CancelReason cancelReason);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void finishView();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showAcceptedOrder(Order order);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void changeProgressVisibility(boolean visible);
}
