/*
 * Checks MessagingService's two entry points against TestServer with a signed-in driver. A new FCM
 * token must be sent to the server and stored in accountPreferences. A data-only message must be
 * shown as a notification whose id, title and text all come from its data. The service is only
 * created, not started, and its callbacks are called directly.
 */
package com.briritia.taxi10driver.services.notifications

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.briritia.taxi10driver.App
import com.briritia.taxi10driver.TestServer
import com.briritia.taxi10driver.services.notifications.models.Notification
import com.briritia.taxi10driver.waitFor
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {

    @Test
    fun newTokenIsSubscribedOnTheServerAndAMessageIsShownFromItsData() {
        TestServer.reset()
        TestServer.signIn()
        val app = RuntimeEnvironment.getApplication() as App
        val service = Robolectric.buildService(MessagingService::class.java).create().get()

        // The subscription completes asynchronously, so the test polls isFcmSubscribed before
        // reading the stored token.
        service.onNewToken("device-token-1")
        waitFor { app.accountPreferences.isFcmSubscribed }
        assertEquals("device-token-1", app.accountPreferences.fcmToken)

        service.onMessageReceived(
            RemoteMessage.Builder("driver").addData("id", "7")
                .addData("title", "Новости").addData("body", "Тариф изменён").build()
        )
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification is posted under Notification.TAG with the id taken from the "id" data
        // entry, here 7. Title and text come from the "title" and "body" entries.
        val shown = shadowOf(manager).getNotification(Notification.TAG, 7)
        assertEquals("Новости", shown.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Тариф изменён", shown.extras.getString(NotificationCompat.EXTRA_TEXT))
    }
}
