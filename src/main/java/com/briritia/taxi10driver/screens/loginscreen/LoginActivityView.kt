/*
 * Declares what the presenter can tell the login screen, together with the Moxy strategy that
 * governs how each call is kept for replay. showLoading is kept once, startDrawerActivity runs a
 * single time, and errors and hideLoading use ClearStackAfterApplyStrategy.
 */
package com.briritia.taxi10driver.screens.loginscreen

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.briritia.taxi10driver.utils.moxystrategies.ClearStackAfterApplyStrategy

interface LoginActivityView : MvpView {

    @StateStrategyType(ClearStackAfterApplyStrategy::class)
    fun showErrorMessage(message: String)

    @StateStrategyType(ClearStackAfterApplyStrategy::class)
    fun showErrorMessage(id: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoading()

    @StateStrategyType(ClearStackAfterApplyStrategy::class)
    fun hideLoading()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun startDrawerActivity()
}
