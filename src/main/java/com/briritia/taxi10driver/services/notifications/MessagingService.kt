/*
 * Dagger injects the repositories in onCreate, before any push callback runs. onNewToken passes
 * the token to FcmRepository. onMessageReceived turns the message data into a Notification, and
 * showNotification posts it on the orders channel under Notification.TAG with the notification's
 * id. Two messages with the same id therefore replace each other's notification, while different
 * ids stack.
 */
package com.briritia.taxi10driver.services.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.dagger.components.Components
import com.briritia.taxi10driver.fcm.FcmRepository
import com.briritia.taxi10driver.repositories.orders.OrdersRepository
import com.briritia.taxi10driver.screens.notifications.NotificationActivity
import com.briritia.taxi10driver.services.TaxiService
import com.briritia.taxi10driver.services.notifications.models.Notification
import com.briritia.taxi10driver.utils.ServiceFlagUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import javax.inject.Inject

/**
 * Receives push messages. A new token goes to the server; a message becomes a notification whose
 * tap opens the unread notifications.
 */
class MessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var fcmRepository: FcmRepository

    @Inject
    lateinit var ordersRepository: OrdersRepository

    override fun onCreate() {
        super.onCreate()
        // The lateinit fields throw if they are read unassigned, so injection has to come before
        // the token and message callbacks use them.
        Components.appComponent.inject(this)
    }

    override fun onNewToken(token: String) {
        fcmRepository.onNewToken(token)
    }

    /**
     * The data must hold a numeric "id"; Notification throws otherwise.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        showNotification(Notification(message.data))
    }

    private fun showNotification(notification: Notification) {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel may not exist yet when TaxiService has not run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // If the channel id already exists, creating it again leaves the importance the user
            // chose unchanged.
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    TaxiService.NOTIFICATION_CHANNEL_ORDERS_ID,
                    "Taxi 10 Driver: orders",
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }
        val intent = Intent(this, NotificationActivity::class.java)
        // An activity started from a PendingIntent runs outside any existing activity's task, so
        // it needs FLAG_ACTIVITY_NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The intents differ only by request code, so using notification.id keeps a separate
        // PendingIntent for each id. A repeated id reuses the existing one, as
        // ServiceFlagUtils.PENDING_FLAGS allows.
        val pendingIntent =
            PendingIntent.getActivity(this, notification.id, intent, ServiceFlagUtils.PENDING_FLAGS)
        // setAutoCancel removes the notification once it is tapped.
        val builtNotification =
            NotificationCompat.Builder(this, TaxiService.NOTIFICATION_CHANNEL_ORDERS_ID)
                .setContentTitle(notification.title)
                .setContentText(notification.body)
                .setSmallIcon(R.drawable.ic_logo_small)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build()
        // The tag keeps these ids apart from TaxiService's notification ids.
        notificationManager.notify(Notification.TAG, notification.id, builtNotification)
    }
}
