/*
 * Stands between NotificationPresenter and its attached views. Every call becomes a command that
 * the library's command queue records before it reaches any view, so a view that attaches later
 * can be brought up to date. Each method builds the command and calls beforeApply. It returns
 * early when no view is attached; otherwise it runs the call on every attached view and then calls
 * afterApply. The strategy named in each command decides what the queue keeps.
 */
package com.briritia.taxi10driver.screens.notifications

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.briritia.taxi10driver.services.notifications.models.Notification

class `NotificationView$$State`: MvpViewState<NotificationView>(), NotificationView {

    override fun showNotification(notification: Notification) {
        val command = ShowNotificationCommand(notification)
        // Recording happens before the attached-view check, so a call made while no view is
        // attached is still replayed on attach.
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showNotification(notification)
        }

        // afterApply lets the strategy drop a command once it has run; for one-execution commands
        // this removes it.
        mViewCommands.afterApply(command)
    }

    override fun exitScreen() {
        val command = ExitScreenCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.exitScreen()
        }

        mViewCommands.afterApply(command)
    }

    override fun changeBackArrowVisibility(visible: Boolean) {
        val command = ChangeBackArrowVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.changeBackArrowVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    override fun changeForwardArrowVisibility(visible: Boolean) {
        val command = ChangeForwardArrowVisibilityCommand(visible)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.changeForwardArrowVisibility(visible)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowNotificationCommand constructor(val notification: Notification):
        ViewCommand<NotificationView>("showNotification", AddToEndSingleStrategy::class.java) {
        override fun apply(view: NotificationView) {
            view.showNotification(notification)
        }
    }

    inner class ExitScreenCommand: ViewCommand<NotificationView>
        ("exitScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NotificationView) {
            view.exitScreen()
        }
    }

    inner class ChangeBackArrowVisibilityCommand constructor(val visible: Boolean):
        ViewCommand<NotificationView>("changeBackArrowVisibility", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NotificationView) {
            view.changeBackArrowVisibility(visible)
        }
    }

    inner class ChangeForwardArrowVisibilityCommand constructor(val visible: Boolean):
        ViewCommand<NotificationView>("changeForwardArrowVisibility", OneExecutionStateStrategy::class.java) {
        override fun apply(view: NotificationView) {
            view.changeForwardArrowVisibility(visible)
        }
    }
}
