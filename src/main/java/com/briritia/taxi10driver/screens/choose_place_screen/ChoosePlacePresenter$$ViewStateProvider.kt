/*
 * Supplies the Moxy view state for ChoosePlacePresenter by returning a new ChoosePlaceView$$State
 * each time one is requested.
 */
package com.briritia.taxi10driver.screens.choose_place_screen

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `ChoosePlacePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ChoosePlaceView$$State`()
    }
}
