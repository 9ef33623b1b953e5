/*
 * Records each call made on the drawer activity view as a command object and passes it to every
 * attached view, so a presenter can call the view even while none is attached. Each interface
 * method builds its command and hands it to mViewCommands.beforeApply, which queues it or drops
 * earlier commands according to the command's strategy. It then calls the same method on each view
 * in mViews and finally runs afterApply. If no view is attached, the method returns right after
 * queuing, and the queued commands are replayed through their apply methods when a view attaches.
 */
package com.briritia.taxi10driver.screens.drawerfragments

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.briritia.taxi10driver.repositories.orders.models.Order
import com.briritia.taxi10driver.utils.errors.ErrorInfo

/**
 * Implements the view interface itself, so the presenter calls this object in place of a real
 * view; mViews, mViewCommands and hasNotView come from the MvpViewState base class.
 */
class `DrawerActivityView$$State` : MvpViewState<DrawerActivityView>(), DrawerActivityView {
    /**
     * Every method here follows the same three steps, and their order matters: beforeApply must
     * come before the early return so a call made with no view attached is still queued for
     * replay, and afterApply must come only after the views received the call, because for
     * one-execution commands it removes the command from the queue.
     */
    override fun showError(id: Int) {
        val comand = ShowErrorCommand(id)
        // With the one-execution strategy this appends the command to the end of the queue.
        mViewCommands.beforeApply(comand)

        // Example: if the presenter calls showError(5) while no view is attached, the command
        // stays queued and the method returns; when a view attaches, it receives showError(5)
        // once, and the command is then removed.
        if (hasNotView()) {
            return
        }

        // More than one view can be attached to the same state, and each of them gets the call.
        for (view in mViews) {
            view.showError(id)
        }

        // Removes this one-execution command, so an error already shown is not shown again after
        // the view re-attaches.
        mViewCommands.afterApply(comand)
    }

    /**
     * Second overload; it needs its own command class because its argument differs, but it queues
     * and delivers the same way as the overload above.
     */
    override fun showError(errorInfo: ErrorInfo?) {
        val comand = ShowError1Command(errorInfo)
        mViewCommands.beforeApply(comand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showError(errorInfo)
        }

        mViewCommands.afterApply(comand)
    }

    /**
     * Uses the add-to-end-single strategy: beforeApply drops any queued SetUserMinAvatarCommand
     * before appending this one, and afterApply keeps it. Example: calling setUserMinAvatar("a")
     * and then ("b") leaves only "b" in the queue, and every later attach applies "b" again.
     */
    override fun setUserMinAvatar(minAvatar: String?) {
        val comand = SetUserMinAvatarCommand(minAvatar)
        mViewCommands.beforeApply(comand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setUserMinAvatar(minAvatar)
        }

        mViewCommands.afterApply(comand)
    }

    /**
     * One-execution, so unlike the avatar above, the name is not reapplied once it has reached a
     * view; a view that attaches later gets it only if it was still queued.
     */
    override fun setUserName(userName: String?) {
        val comand = SetUserNameCommand(userName)
        mViewCommands.beforeApply(comand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setUserName(userName)
        }

        mViewCommands.afterApply(comand)
    }

    /**
     * Carries both the error and the online flag in one command, so a replayed call delivers them
     * together.
     */
    override fun onChangeDriverStatusError(errorInfo: ErrorInfo?, online: Boolean) {
        val comand = OnChangeDriverStatusErrorCommand(errorInfo, online)
        mViewCommands.beforeApply(comand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.onChangeDriverStatusError(errorInfo, online)
        }

        mViewCommands.afterApply(comand)
    }

    /**
     * Neither this nor setupIdleViewState removes the other from the queue; if both are called
     * with no view attached, both are replayed in the order they were called.
     */
    override fun setupActiveOrderViewState() {
        val comand = SetupActiveOrderViewStateCommand()
        mViewCommands.beforeApply(comand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setupActiveOrderViewState()
        }

        mViewCommands.afterApply(comand)
    }

    override fun setupIdleViewState() {
        val comand = SetupIdleViewStateCommand()
        mViewCommands.beforeApply(comand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setupIdleViewState()
        }

        mViewCommands.afterApply(comand)
    }

    /**
     * One-execution like the state setup calls, so the online flag is not kept for a view that
     * attaches after delivery.
     */
    override fun setupDriverStatus(online: Boolean) {
        val comand = SetupDriverStatusCommand(online)
        mViewCommands.beforeApply(comand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setupDriverStatus(online)
        }

        mViewCommands.afterApply(comand)
    }

    override fun showActiveOrderNotification(order: Order?) {
        val comand = ShowActiveOrderNotificationCommand(order)
        mViewCommands.beforeApply(comand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showActiveOrderNotification(order)
        }

        mViewCommands.afterApply(comand)
    }

    override fun showNotifications(readOnly: Boolean) {
        val comand = ShowNotificationsCommand(readOnly)
        mViewCommands.beforeApply(comand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showNotifications(readOnly)
        }

        mViewCommands.afterApply(comand)
    }

    /**
     * Single-state strategy: beforeApply clears the whole queue, including the stored avatar and
     * check-settings commands, and then adds this one; afterApply leaves it in place, so the
     * dialog is shown again on every later attach. Commands called afterwards are added after it
     * according to their own strategies.
     */
    override fun showNeedUpdateDialog() {
        val comand = ShowNeedUpdateDialogCommand()
        mViewCommands.beforeApply(comand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showNeedUpdateDialog()
        }

        mViewCommands.afterApply(comand)
    }

    /**
     * Same single-state strategy; calling it also drops a queued update-dialog command, and a
     * later update-dialog call drops this one in turn.
     */
    override fun showHackDetectedDialog() {
        val comand = ShowHackDetectedDialogCommand()
        mViewCommands.beforeApply(comand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showHackDetectedDialog()
        }

        mViewCommands.afterApply(comand)
    }

    /**
     * Show and hide are separate one-execution commands that keep their order in the queue, so a
     * show followed by a hide while detached replays both, in that order.
     */
    override fun showProgressDialog(resId: Int) {
        val comand = ShowProgressDialogCommand(resId)
        mViewCommands.beforeApply(comand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showProgressDialog(resId)
        }

        mViewCommands.afterApply(comand)
    }

    override fun hideProgressDialog() {
        val comand = HideProgressDialogCommand()
        mViewCommands.beforeApply(comand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.hideProgressDialog()
        }

        mViewCommands.afterApply(comand)
    }

    /**
     * Add-to-end-single: repeated calls keep a single queued entry, and since it is never removed
     * it is reapplied on each new attach.
     */
    override fun showDialogCheckSettings() {
        val comand = ShowDialogCheckSettingsCommand()
        mViewCommands.beforeApply(comand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showDialogCheckSettings()
        }

        mViewCommands.afterApply(comand)
    }

    override fun ignoreBatteryOptimization() {
        val comand = IgnoreBatteryOptimizationCommand()
        mViewCommands.beforeApply(comand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.ignoreBatteryOptimization()
        }

        mViewCommands.afterApply(comand)
    }

    /**
     * The permission and battery calls here and below are one-execution; each queued call reaches
     * a view at most once, in call order.
     */
    override fun checkPermissions() {
        val comand = CheckPermissionsCommand()
        mViewCommands.beforeApply(comand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.checkPermissions()
        }

        mViewCommands.afterApply(comand)
    }

    override fun showPermissionExplanationDialog() {
        val comand = ShowPermissionExplanationDialogCommand()
        mViewCommands.beforeApply(comand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showPermissionExplanationDialog()
        }

        mViewCommands.afterApply(comand)
    }

    override fun showGrantPermissionManually() {
        val comand = ShowGrantPermissionManuallyCommand()
        mViewCommands.beforeApply(comand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showGrantPermissionManually()
        }

        mViewCommands.afterApply(comand)
    }

    override fun checkPermissionsRationale() {
        val comand = CheckPermissionsRationaleCommand()
        mViewCommands.beforeApply(comand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.checkPermissionsRationale()
        }

        mViewCommands.afterApply(comand)
    }

    override fun showAppSystemSettings() {
        val comand = ShowAppSystemSettingsCommand()
        mViewCommands.beforeApply(comand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showAppSystemSettings()
        }

        mViewCommands.afterApply(comand)
    }

    /**
     * The first constructor argument is the command's tag and the second is the strategy class;
     * the queue reads the strategy from the command, so the class given here decides the queuing.
     * apply repeats the call on a view when queued commands are replayed.
     */
    inner class ShowErrorCommand internal constructor(val id: Int) : ViewCommand<DrawerActivityView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DrawerActivityView) {
            view.showError(id)
        }
    }

    /**
     * Shares the "showError" tag with ShowErrorCommand. The one-execution strategy does not
     * compare tags, so the two commands queue independently.
     */
    inner class ShowError1Command internal constructor(val errorInfo: ErrorInfo?) : ViewCommand<DrawerActivityView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DrawerActivityView) {
            view.showError(errorInfo)
        }
    }

    /**
     * Holds minAvatar as passed, null included, so a replay repeats the call with exactly the
     * value last stored.
     */
    inner class SetUserMinAvatarCommand internal constructor(val minAvatar: String?) : ViewCommand<DrawerActivityView>("setUserMinAvatar", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DrawerActivityView) {
            view.setUserMinAvatar(minAvatar)
        }
    }

    inner class SetUserNameCommand internal constructor(val userName: String?) : ViewCommand<DrawerActivityView>("setUserName", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DrawerActivityView) {
            view.setUserName(userName)
        }
    }

    inner class OnChangeDriverStatusErrorCommand internal constructor(val errorInfo: ErrorInfo?, val online: Boolean) : ViewCommand<DrawerActivityView>("onChangeDriverStatusError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DrawerActivityView) {
            view.onChangeDriverStatusError(errorInfo, online)
        }
    }

    inner class SetupActiveOrderViewStateCommand internal constructor() : ViewCommand<DrawerActivityView>("setupActiveOrderViewState", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DrawerActivityView) {
            view.setupActiveOrderViewState()
        }
    }

    inner class SetupIdleViewStateCommand internal constructor() : ViewCommand<DrawerActivityView>("setupIdleViewState", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DrawerActivityView) {
            view.setupIdleViewState()
        }
    }

    inner class SetupDriverStatusCommand internal constructor(val online: Boolean) : ViewCommand<DrawerActivityView>("setupDriverStatus", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DrawerActivityView) {
            view.setupDriverStatus(online)
        }
    }

    inner class ShowActiveOrderNotificationCommand internal constructor(val order: Order?) : ViewCommand<DrawerActivityView>("showActiveOrderNotification", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DrawerActivityView) {
            view.showActiveOrderNotification(order)
        }
    }

    inner class ShowNotificationsCommand internal constructor(val readOnly: Boolean) : ViewCommand<DrawerActivityView>("showNotifications", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DrawerActivityView) {
            view.showNotifications(readOnly)
        }
    }

    /**
     * Takes no arguments; its strategy, not any data, is what sets it apart: queuing it clears
     * every other queued command.
     */
    inner class ShowNeedUpdateDialogCommand internal constructor() : ViewCommand<DrawerActivityView>("showNeedUpdateDialog", SingleStateStrategy::class.java) {
        override fun apply(view: DrawerActivityView) {
            view.showNeedUpdateDialog()
        }
    }

    inner class ShowHackDetectedDialogCommand internal constructor() : ViewCommand<DrawerActivityView>("showHackDetectedDialog", SingleStateStrategy::class.java) {
        override fun apply(view: DrawerActivityView) {
            view.showHackDetectedDialog()
        }
    }

    inner class ShowProgressDialogCommand internal constructor(val resId: Int) : ViewCommand<DrawerActivityView>("showProgressDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DrawerActivityView) {
            view.showProgressDialog(resId)
        }
    }

    inner class HideProgressDialogCommand internal constructor() : ViewCommand<DrawerActivityView>("hideProgressDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DrawerActivityView) {
            view.hideProgressDialog()
        }
    }

    /**
     * Add-to-end-single, matching the interface annotation; the stored command outlives delivery,
     * unlike the one-execution commands around it.
     */
    inner class ShowDialogCheckSettingsCommand internal constructor() : ViewCommand<DrawerActivityView>("showDialogCheckSettings", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DrawerActivityView) {
            view.showDialogCheckSettings()
        }
    }

    inner class IgnoreBatteryOptimizationCommand internal constructor() : ViewCommand<DrawerActivityView>("ignoreBatteryOptimization", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DrawerActivityView) {
            view.ignoreBatteryOptimization()
        }
    }

    inner class CheckPermissionsCommand internal constructor() : ViewCommand<DrawerActivityView>("checkPermissions", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DrawerActivityView) {
            view.checkPermissions()
        }
    }

    inner class ShowPermissionExplanationDialogCommand internal constructor() : ViewCommand<DrawerActivityView>("showPermissionExplanationDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DrawerActivityView) {
            view.showPermissionExplanationDialog()
        }
    }

    inner class ShowGrantPermissionManuallyCommand internal constructor() : ViewCommand<DrawerActivityView>("showGrantPermissionManually", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DrawerActivityView) {
            view.showGrantPermissionManually()
        }
    }

    inner class CheckPermissionsRationaleCommand internal constructor() : ViewCommand<DrawerActivityView>("checkPermissionsRationale", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DrawerActivityView) {
            view.checkPermissionsRationale()
        }
    }

    inner class ShowAppSystemSettingsCommand internal constructor() : ViewCommand<DrawerActivityView>("showAppSystemSettings", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DrawerActivityView) {
            view.showAppSystemSettings()
        }
    }
}
