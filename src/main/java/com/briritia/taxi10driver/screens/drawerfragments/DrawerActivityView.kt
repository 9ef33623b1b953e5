/*
 * Declares the calls a drawer-screen presenter makes on its view, and each method's annotation
 * chooses how the generated view state queues the call for a view that attaches later. Most
 * methods are one-execution and are delivered once, then dropped. The avatar and check-settings
 * calls use add-to-end-single, which keeps only the latest call for replay. The update and hack
 * dialogs use single-state, which clears everything queued before them.
 */
package com.briritia.taxi10driver.screens.drawerfragments

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.briritia.taxi10driver.repositories.orders.models.Order
import com.briritia.taxi10driver.utils.errors.ErrorInfo

interface DrawerActivityView : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(id: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(errorInfo: ErrorInfo?)

    /**
     * Add-to-end-single keeps the newest avatar queued, so a recreated view gets it back without
     * the presenter calling again.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setUserMinAvatar(minAvatar: String?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setUserName(userName: String?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onChangeDriverStatusError(errorInfo: ErrorInfo?, online: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setupActiveOrderViewState()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setupIdleViewState()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setupDriverStatus(online: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showActiveOrderNotification(order: Order?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showNotifications(readOnly: Boolean)

    /**
     * Single-state: either dialog call discards all queued commands, and the dialog itself stays
     * queued for every later attach.
     */
    @StateStrategyType(SingleStateStrategy::class)
    fun showNeedUpdateDialog()

    @StateStrategyType(SingleStateStrategy::class)
    fun showHackDetectedDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showProgressDialog(resId: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideProgressDialog()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDialogCheckSettings()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun ignoreBatteryOptimization()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun checkPermissions()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPermissionExplanationDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showGrantPermissionManually()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun checkPermissionsRationale()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAppSystemSettings()
}
