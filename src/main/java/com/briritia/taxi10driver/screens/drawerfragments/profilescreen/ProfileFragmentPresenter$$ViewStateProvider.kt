/*
 * Supplies the presenter's view state: each getViewState call returns a new
 * ProfileFragmentView$$State, which buffers and forwards commands sent to the profile screen.
 */
package com.briritia.taxi10driver.screens.drawerfragments.profilescreen

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ProfileFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ProfileFragmentView$$State`()
    }
}
