/*
 * Lists the calls the presenter makes on the order-info screen: trip time in minutes and seconds,
 * and the result or error of a stand-status change. With AddToEndSingleStrategy, a view that
 * attaches gets only the latest call of each kind.
 */
package com.briritia.taxi10driver.screens.detailedorderscreen.orderinfo

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.briritia.taxi10driver.utils.errors.ErrorInfo

interface OrderInfoView : MvpView {

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun updateTotalTripTime(minutes: Long, seconds: Long)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun onSuccessfulChangeDriverStandingStatus(standing: Boolean)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun onChangeDriverStandingStatusError(error: ErrorInfo)
}
