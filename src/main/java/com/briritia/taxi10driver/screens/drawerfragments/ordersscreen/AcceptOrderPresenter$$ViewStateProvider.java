/*
 * Hands the MVP library a new view-state object, which records and replays view commands for the
 * accept-order presenter.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordersscreen;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class AcceptOrderPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AcceptOrdersView$$State();
    }
}
