/*
 * Supplies the Moxy presenter for the detailed order screen with a new DetailedOrderView$$State
 * each time a view state is requested.
 */
package com.briritia.taxi10driver.screens.detailedorderscreen;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class DetailedOrderPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DetailedOrderView$$State();
    }
}
