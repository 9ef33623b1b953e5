/*
 * Declares what the feedback screen can show. The strategy annotations decide which calls are
 * replayed to a view that reattaches.
 */
package com.briritia.taxi10driver.screens.feedback

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.briritia.taxi10driver.api.responses.Phone

interface FeedbackView : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun successSending()

    /**
     * The latest phone list is kept and sent again after the view is recreated, unlike the
     * one-time calls above.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPhones(list: List<Phone>)
}
