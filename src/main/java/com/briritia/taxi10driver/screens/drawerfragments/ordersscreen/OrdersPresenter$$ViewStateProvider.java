/*
 * Supplies the view state for OrdersPresenter through Moxy's ViewStateProvider: each getViewState
 * call returns a new OrdersView$$State.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordersscreen;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class OrdersPresenter$$ViewStateProvider extends ViewStateProvider {

    public OrdersPresenter$$ViewStateProvider() {
    }

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OrdersView$$State();
    }
}
