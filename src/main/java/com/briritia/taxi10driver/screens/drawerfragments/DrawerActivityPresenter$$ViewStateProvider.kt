package com.briritia.taxi10driver.screens.drawerfragments

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Gives each presenter a new DrawerActivityView$$State to queue view commands in.
 */
class `DrawerActivityPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `DrawerActivityView$$State`()
    }
}
