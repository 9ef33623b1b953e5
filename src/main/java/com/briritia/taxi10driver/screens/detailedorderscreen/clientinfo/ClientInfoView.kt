/*
 * Declares the single command the presenter sends its view, delivered once and not replayed after
 * the view is recreated.
 */
package com.briritia.taxi10driver.screens.detailedorderscreen.clientinfo

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface ClientInfoView : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun exitScreenOrderCancel()

}
