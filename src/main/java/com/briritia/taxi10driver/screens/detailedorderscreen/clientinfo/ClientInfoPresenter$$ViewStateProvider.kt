/*
 * Hands the MVP framework a new ClientInfoView$$State whenever one is needed, to hold view
 * commands for ClientInfoPresenter.
 */
package com.briritia.taxi10driver.screens.detailedorderscreen.clientinfo

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ClientInfoPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ClientInfoView$$State`()
    }
}
