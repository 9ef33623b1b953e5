/*
 * Stands between the presenter and its attached views. Each OrderInfoView call is wrapped in a
 * command and stored in the command queue. It is then forwarded to every attached view. All three
 * commands use AddToEndSingleStrategy, so the queue keeps only the latest command of each kind and
 * replays it to a view that attaches later.
 */
package com.briritia.taxi10driver.screens.detailedorderscreen.orderinfo

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.briritia.taxi10driver.utils.errors.ErrorInfo

open class `OrderInfoView$$State` : MvpViewState<OrderInfoView>(), OrderInfoView {


    override fun updateTotalTripTime(minutes: Long, seconds: Long) {
        val command = UpdateTotalTripTimeCommand(minutes, seconds)
        mViewCommands.beforeApply(command)
        // With no view attached the call stops here, but beforeApply has already stored the
        // command, so it still reaches the next view that attaches.
        if (hasNotView()) return
        for (mView in mViews) {
            mView.updateTotalTripTime(minutes, seconds)
        }
        mViewCommands.afterApply(command)
    }


    override fun onSuccessfulChangeDriverStandingStatus(standing: Boolean) {
        val command = OnSuccessfulChangeDriverStandingStatusCommand(standing)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mView in mViews) {
            mView.onSuccessfulChangeDriverStandingStatus(standing)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * As above, the error is recorded before it is forwarded, so a view that attaches later still
     * sees the last error.
     */
    override fun onChangeDriverStandingStatusError(error: ErrorInfo) {
        val command = OnChangeDriverStandingStatusErrorCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (mView in mViews) {
            mView.onChangeDriverStandingStatusError(error)
        }
        mViewCommands.afterApply(command)

    }

    /**
     * Holds the arguments so the call can be replayed later; the tag string and strategy class
     * decide how the queue treats it.
     */
    inner class UpdateTotalTripTimeCommand(
        val minutes: Long,
        val seconds: Long
    ) : ViewCommand<OrderInfoView>("updateTotalTripTime", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OrderInfoView) {
            view.updateTotalTripTime(minutes, seconds)
        }
    }

    inner class OnSuccessfulChangeDriverStandingStatusCommand(
        val standing: Boolean
    ) : ViewCommand<OrderInfoView>(
        "onSuccessfulChangeDriverStandingStatus",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: OrderInfoView) {
            view.onSuccessfulChangeDriverStandingStatus(standing)
        }
    }

    inner class OnChangeDriverStandingStatusErrorCommand(
        val error: ErrorInfo
    ) : ViewCommand<OrderInfoView>(
        "onChangeDriverStandingStatusError",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: OrderInfoView) {
            view.onChangeDriverStandingStatusError(error)
        }
    }
}
