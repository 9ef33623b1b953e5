/*
 * Creates a new OrderInfoView$$State on each getViewState call, so view calls are queued there
 * instead of going straight to views.
 */
package com.briritia.taxi10driver.screens.detailedorderscreen.orderinfo

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `OrderInfoPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `OrderInfoView$$State`()
    }

}
