/*
 * Sits between the presenter and any attached LoginActivityView, recording each call as a command
 * so that views attached later can be brought up to date. Every override builds its command and
 * hands it to mViewCommands.beforeApply so the strategy can update the stored queue. It returns
 * early if no view is attached; otherwise it calls the method on each attached view and then calls
 * afterApply. The strategy class passed to each command's constructor decides what the queue
 * keeps, and these match the annotations on LoginActivityView.
 */
package com.briritia.taxi10driver.screens.loginscreen

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.briritia.taxi10driver.utils.moxystrategies.ClearStackAfterApplyStrategy

class `LoginActivityView$$State` : MvpViewState<LoginActivityView>(), LoginActivityView {

    /**
     * Keeps the message so the command can replay it on a view that attaches later.
     */
    inner class ShowErrorMessageCommand(val message: String) : ViewCommand<LoginActivityView>(
        "showErrorMessage",
        ClearStackAfterApplyStrategy::class.java
    ) {
        override fun apply(view: LoginActivityView) {
            view.showErrorMessage(message)
        }
    }

    /**
     * The 1 suffix separates this Int overload's class from the String one, while both keep the
     * tag "showErrorMessage".
     */
    inner class ShowErrorMessage1Command(val id: Int) : ViewCommand<LoginActivityView>(
        "showErrorMessage",
        ClearStackAfterApplyStrategy::class.java
    ) {
        override fun apply(view: LoginActivityView) {
            view.showErrorMessage(id)
        }
    }

    inner class ShowLoadingCommand :
        ViewCommand<LoginActivityView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: LoginActivityView) {
            view.showLoading()
        }
    }

    inner class HideLoadingCommand :
        ViewCommand<LoginActivityView>("hideLoading", ClearStackAfterApplyStrategy::class.java) {
        override fun apply(view: LoginActivityView) {
            view.hideLoading()
        }
    }

    inner class StartDrawerActivityCommand : ViewCommand<LoginActivityView>(
        "startDrawerActivity",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: LoginActivityView) {
            view.startDrawerActivity()
        }
    }

    override fun showErrorMessage(message: String) {
        val command = ShowErrorMessageCommand(message)
        // Called before the view check, so the command enters the queue even when no view is
        // attached.
        mViewCommands.beforeApply(command)

        // With no view attached nothing is applied, so afterApply is skipped.
        if (hasNotView()) {
            return
        }
        // mViews may hold more than one view, and each one receives the call.
        for (view in mViews) {
            view.showErrorMessage(message)
        }

        mViewCommands.afterApply(command)
    }

    override fun showErrorMessage(id: Int) {
        val command = ShowErrorMessage1Command(id)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showErrorMessage(id)
        }

        mViewCommands.afterApply(command)
    }

    override fun showLoading() {
        val command = ShowLoadingCommand()
        // AddToEndSingleStrategy keeps a single showLoading entry at the end of the queue, so a
        // view that attaches later still sees the dialog.
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showLoading()
        }

        mViewCommands.afterApply(command)
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.hideLoading()
        }

        mViewCommands.afterApply(command)
    }

    override fun startDrawerActivity() {
        val command = StartDrawerActivityCommand()
        // OneExecutionStateStrategy drops the command once it has been applied, so a recreated
        // view is not sent to the drawer again.
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.startDrawerActivity()
        }

        mViewCommands.afterApply(command)
    }
}
