/*
 * Sits between the presenter and any attached FeedbackView. Each call is wrapped in a command,
 * recorded in mViewCommands and then forwarded to every attached view. A view that attaches later
 * is replayed the recorded commands according to each command's strategy.
 */
package com.briritia.taxi10driver.screens.feedback

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.briritia.taxi10driver.api.responses.Phone

class `FeedbackView$$State` : MvpViewState<FeedbackView>(), FeedbackView {


    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        // The command is recorded before the view check, so it is kept even when no view is
        // attached and can be delivered when one attaches.
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showMessage(message)
        }

        // afterApply lets the strategy drop a delivered command. With OneExecutionStateStrategy,
        // the message is therefore not shown again when a view reattaches.
        mViewCommands.afterApply(command)
    }

    inner class ShowMessageCommand internal constructor(val message: String) : ViewCommand<FeedbackView>(
        "showMessage",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: FeedbackView) {
            view.showMessage(message)
        }
    }

    override fun successSending() {
        val command = SuccessSendingCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.successSending()
        }
        mViewCommands.afterApply(command)

    }

    inner class SuccessSendingCommand internal constructor() : ViewCommand<FeedbackView>(
        "successSending",
        OneExecutionStateStrategy::class.java) {
        override fun apply(view: FeedbackView) {
            view.successSending()
        }
    }

    override fun showPhones(list: List<Phone>) {
        val command = ShowPhonesCommand(list)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showPhones(list)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy keeps only the latest phone list, so a reattached view receives that
     * list once more.
     */
    inner class ShowPhonesCommand internal constructor(val list: List<Phone>) : ViewCommand<FeedbackView>(
        "showPhones",
        AddToEndSingleStrategy::class.java) {
        override fun apply(view: FeedbackView) {
            view.showPhones(list)
        }
    }

}
