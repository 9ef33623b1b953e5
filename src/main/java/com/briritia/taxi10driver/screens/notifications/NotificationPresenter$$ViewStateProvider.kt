/*
 * Hands the library a new NotificationView$$State, the command queue that NotificationPresenter's
 * viewState writes to.
 */
package com.briritia.taxi10driver.screens.notifications

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `NotificationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `NotificationView$$State`()
    }
}
