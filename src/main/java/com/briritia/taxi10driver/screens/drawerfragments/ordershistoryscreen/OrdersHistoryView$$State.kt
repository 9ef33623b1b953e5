/*
 * Queues and forwards OrdersHistoryView calls for Moxy. Each override wraps its call in a command,
 * registers it with mViewCommands, and then invokes it on every attached view. The command's
 * strategy decides whether the command is replayed to views that attach later. The four
 * screen-state commands share one tag and ReplaceByTagStrategy. The other commands use
 * OneExecutionStateStrategy.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordershistoryscreen

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.briritia.taxi10driver.api.responses.TaximeterResponse
import com.briritia.taxi10driver.utils.errors.ErrorInfo
import com.briritia.taxi10driver.utils.moxystrategies.ReplaceByTagStrategy

class `OrdersHistoryView$$State` : MvpViewState<OrdersHistoryView>(), OrdersHistoryView {

    /**
     * Each override below follows the same order: build the command, register it, deliver it to
     * the views, then report delivery.
     */
    override fun onDataLoaded() {
        val onDataLoadedCommand = OnDataLoadedCommand()
        // Registering before the view check means the command is queued even when no view is
        // attached, so it can be applied on attach.
        mViewCommands.beforeApply(onDataLoadedCommand)

        // With no view attached, the command stays queued and afterApply is skipped.
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.onDataLoaded()
        }

        // For one-execution commands this lets the strategy drop the command once it has reached
        // the views.
        mViewCommands.afterApply(onDataLoadedCommand)
    }

    override fun onAdditionalDataLoaded(startPos: Int, count: Int) {
        // The arguments are stored in the command so a replay later passes the same startPos and
        // count.
        val onAdditionalDataLoadedCommand = OnAdditionalDataLoadedCommand(startPos, count)
        mViewCommands.beforeApply(onAdditionalDataLoadedCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.onAdditionalDataLoaded(startPos, count)
        }

        mViewCommands.afterApply(onAdditionalDataLoadedCommand)
    }

    override fun onLoadAdditionalDataLoadedError() {
        val onLoadAdditionalDataLoadedErrorCommand = OnLoadAdditionalDataLoadedErrorCommand()
        mViewCommands.beforeApply(onLoadAdditionalDataLoadedErrorCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.onLoadAdditionalDataLoadedError()
        }

        mViewCommands.afterApply(onLoadAdditionalDataLoadedErrorCommand)
    }

    override fun showEmptyState() {
        val showEmptyStateCommand = ShowEmptyStateCommand()
        mViewCommands.beforeApply(showEmptyStateCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showEmptyState()
        }

        mViewCommands.afterApply(showEmptyStateCommand)
    }

    override fun showLoadingState() {
        val showLoadingStateCommand = ShowLoadingStateCommand()
        mViewCommands.beforeApply(showLoadingStateCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showLoadingState()
        }

        mViewCommands.afterApply(showLoadingStateCommand)
    }

    override fun showErrorState(errorInfo: ErrorInfo) {
        // errorInfo is kept in the command, so a view that attaches later receives the same error
        // object.
        val showErrorStateCommand = ShowErrorStateCommand(errorInfo)
        mViewCommands.beforeApply(showErrorStateCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showErrorState(errorInfo)
        }

        mViewCommands.afterApply(showErrorStateCommand)
    }

    override fun showContentState() {
        val showContentStateCommand = ShowContentStateCommand()
        mViewCommands.beforeApply(showContentStateCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showContentState()
        }

        mViewCommands.afterApply(showContentStateCommand)
    }

    override fun openCheck(check: TaximeterResponse) {
        val openCheckCommand = OpenCheckCommand(check)
        mViewCommands.beforeApply(openCheckCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.openCheck(check)
        }

        mViewCommands.afterApply(openCheckCommand)
    }

    /**
     * Each inner class rebuilds one view call from its stored arguments; the string passed to
     * ViewCommand is its tag.
     */
    inner class OnDataLoadedCommand : ViewCommand<OrdersHistoryView>("onDataLoaded", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OrdersHistoryView) {
            view.onDataLoaded()
        }
    }

    inner class OnAdditionalDataLoadedCommand(val startPos: Int,val count: Int) : ViewCommand<OrdersHistoryView>("onAdditionalDataLoaded", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OrdersHistoryView) {
            view.onAdditionalDataLoaded(startPos,count)
        }
    }

    inner class OnLoadAdditionalDataLoadedErrorCommand : ViewCommand<OrdersHistoryView>("onLoadAdditionalDataLoadedError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OrdersHistoryView) {
            view.onLoadAdditionalDataLoadedError()
        }
    }

    /**
     * Empty, loading, error and content commands all carry the tag "ViewStateTag" and
     * ReplaceByTagStrategy, so that strategy governs how these four states coexist in the queue.
     */
    inner class ShowEmptyStateCommand : ViewCommand<OrdersHistoryView>("ViewStateTag", ReplaceByTagStrategy::class.java) {
        override fun apply(view: OrdersHistoryView) {
            view.showEmptyState()
        }
    }

    inner class ShowLoadingStateCommand : ViewCommand<OrdersHistoryView>("ViewStateTag", ReplaceByTagStrategy::class.java) {
        override fun apply(view: OrdersHistoryView) {
            view.showLoadingState()
        }
    }

    inner class ShowErrorStateCommand(val errorInfo: ErrorInfo) : ViewCommand<OrdersHistoryView>("ViewStateTag", ReplaceByTagStrategy::class.java) {
        override fun apply(view: OrdersHistoryView) {
            view.showErrorState(errorInfo)
        }
    }

    inner class ShowContentStateCommand : ViewCommand<OrdersHistoryView>("ViewStateTag", ReplaceByTagStrategy::class.java) {
        override fun apply(view: OrdersHistoryView) {
            view.showContentState()
        }
    }

    /**
     * Opening a check is one-execution, so a view that attaches later does not open it again.
     */
    inner class OpenCheckCommand(val check: TaximeterResponse) : ViewCommand<OrdersHistoryView>("openCheck", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OrdersHistoryView) {
            view.openCheck(check)
        }
    }

}
