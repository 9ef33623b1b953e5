/*
 * Declares the calls the orders-history presenter makes on its screen, and how Moxy should queue
 * each one. The four screen states share VIEW_STATE_TAG under ReplaceByTagStrategy. The data
 * notifications and openCheck are one-execution events.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordershistoryscreen

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.briritia.taxi10driver.api.responses.TaximeterResponse
import com.briritia.taxi10driver.utils.errors.ErrorInfo
import com.briritia.taxi10driver.utils.moxystrategies.ReplaceByTagStrategy

interface OrdersHistoryView : MvpView {
    companion object {
        /**
         * Must match the tag string used by the state commands in OrdersHistoryView$$State.
         */
        const val VIEW_STATE_TAG = "ViewStateTag"
    }

    @StateStrategyType(value = ReplaceByTagStrategy::class, tag = VIEW_STATE_TAG)
    fun showEmptyState()

    @StateStrategyType(value = ReplaceByTagStrategy::class, tag = VIEW_STATE_TAG)
    fun showLoadingState()

    @StateStrategyType(value = ReplaceByTagStrategy::class, tag = VIEW_STATE_TAG)
    fun showErrorState(errorInfo: ErrorInfo)

    @StateStrategyType(value = ReplaceByTagStrategy::class, tag = VIEW_STATE_TAG)
    fun showContentState()

    /**
     * onDataLoaded follows every successful full load, after showContentState or showEmptyState.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onDataLoaded()

    /**
     * startPos is the list index where count newly appended orders begin.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onAdditionalDataLoaded(startPos: Int, count: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onLoadAdditionalDataLoadedError()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openCheck(check: TaximeterResponse)
}
