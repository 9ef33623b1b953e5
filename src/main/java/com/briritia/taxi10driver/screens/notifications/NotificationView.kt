/*
 * Declares the commands the notification presenter sends its screen, and how the view state keeps
 * them. The latest showNotification is kept and replayed to a recreated view, while exitScreen and
 * both arrow-visibility changes are delivered once.
 */
package com.briritia.taxi10driver.screens.notifications

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.briritia.taxi10driver.services.notifications.models.Notification

interface NotificationView: MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showNotification(notification: Notification)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun exitScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun changeBackArrowVisibility(visible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun changeForwardArrowVisibility(visible: Boolean)
}
