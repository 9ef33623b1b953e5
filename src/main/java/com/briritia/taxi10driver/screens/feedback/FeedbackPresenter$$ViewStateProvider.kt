/*
 * Tells the MVP library which view state to pair with FeedbackPresenter, returning a new
 * FeedbackView$$State on each call.
 */
package com.briritia.taxi10driver.screens.feedback

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `FeedbackPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `FeedbackView$$State`()
    }
}
