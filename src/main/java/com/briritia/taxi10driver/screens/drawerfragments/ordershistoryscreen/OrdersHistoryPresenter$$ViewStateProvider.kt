/*
 * Hands Moxy the state object for OrdersHistoryPresenter, so commands sent to a detached view are
 * queued in OrdersHistoryView$$State.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordershistoryscreen

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `OrdersHistoryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `OrdersHistoryView$$State`()
}
