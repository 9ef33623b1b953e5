/*
 * Stands between ClientInfoPresenter and its views: exitScreenOrderCancel records a command,
 * forwards it to each attached view, then lets its strategy settle it.
 */
package com.briritia.taxi10driver.screens.detailedorderscreen.clientinfo

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `ClientInfoView$$State` : MvpViewState<ClientInfoView>(), ClientInfoView {

    override fun exitScreenOrderCancel() {
        val command = ExitScreenOrderCancelCommand()
        mViewCommands.beforeApply(command)

        // If no view is attached, the command stays recorded for a later view; once delivered, the
        // one-execution strategy drops it in afterApply.
        if (hasNotView())
            return

        for (view in mViews!!) {
            view.exitScreenOrderCancel()
        }

        mViewCommands.afterApply(command)
    }

    inner class ExitScreenOrderCancelCommand : ViewCommand<ClientInfoView>("exitScreenOrderCancel", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ClientInfoView) {
            view.exitScreenOrderCancel()
        }
    }
}
