/*
 * Robolectric tests cover the feedback screen, reached both from the drawer and as its own
 * FeedbackActivity. In the drawer, the test waits for the two phone rows, taps one to get an
 * ACTION_DIAL intent, and checks the send button three ways. Blank text, text with the session
 * reset, and text after a new signIn each give their own toast, and the test checks whether the
 * message text is kept. The phones helper reads the phone TextView of each attached row, so it
 * sees only rows that are laid out.
 */
package com.briritia.taxi10driver.screens.feedback

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.TestServer
import com.briritia.taxi10driver.screens.drawerfragments.DrawerActivity
import com.briritia.taxi10driver.waitFor
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    private fun phones(recycler: RecyclerView) =
        (0 until recycler.childCount).map { (recycler.getChildAt(it).findViewById<TextView>(R.id.phone)).text.toString() }

    @Test
    fun drawerFeedbackListsThePhonesDialsARowAndSendsAMessage() {
        TestServer.reset()
        TestServer.signIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(DrawerActivity::class.java).setup().get()
        // Robolectric draws no frames, so the drawer's closing slide is ended at once.
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_drawer_activity)
        drawer.openDrawer(GravityCompat.START, false)
        // The feedback item is selected with the drawer open, in the same way as a tap on the
        // menu.
        activity.findViewById<NavigationView>(R.id.navigation_view_drawer_activity).menu.performIdentifierAction(R.id.feedback, 0)
        drawer.closeDrawer(GravityCompat.START, false)

        shadowOf(Looper.getMainLooper()).idle()
        // The orders screen's view, fading out, stays in the container; its list has the same id.
        val screen = activity.supportFragmentManager.findFragmentById(R.id.drawer_activity_fragment_container)!!.requireView()
        val recycler = screen.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { recycler.childCount == 2 }
        assertEquals(listOf("Диспетчерская: +375172000000", "Служба поддержки водителей: +375291000000"), phones(recycler))
        // The second row is the support line. A tap fires a dial intent with its number as a tel:
        // URI, and no call is placed.
        recycler.getChildAt(1).performClick()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel" to "+375291000000", dial.data!!.scheme to dial.data!!.schemeSpecificPart)

        val message = screen.findViewById<EditText>(R.id.message)
        // Whitespace only counts as no message, so the send is refused with a toast.
        message.setText("  ")
        screen.findViewById<TextView>(R.id.send_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Введите сообщение", ShadowToast.getTextOfLatestToast())

        // Refused by the server (the sign-in is gone): said so, not reported as delivered, and the text stays.
        message.setText("Не работает навигация")
        TestServer.reset()
        // A debug tree is planted so that log output reaches ShadowLog, where the next wait looks
        // for the refused request.
        Timber.plant(Timber.DebugTree())
        screen.findViewById<TextView>(R.id.send_button).performClick()
        // Waiting for the 401 on driver/feedback first makes sure the toast checked next comes
        // from this failed send.
        waitFor { ShadowLog.getLogsForTag("OkHttp").any { it.msg.startsWith("<-- 401") && it.msg.contains("driver/feedback") } }
        waitFor { ShadowToast.getTextOfLatestToast() == "Не удалось отправить сообщение" }
        // The typed text is kept after the failure, so it can be sent again.
        assertEquals("Не работает навигация", message.text.toString())

        TestServer.signIn()
        screen.findViewById<TextView>(R.id.send_button).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Ваше сообщение успешно доставлено" }
        // Only a delivered message clears the field.
        assertEquals("", message.text.toString())
    }

    @Test
    fun feedbackActivityShowsTheSameScreenAndHomeGoesBack() {
        TestServer.reset()
        TestServer.signIn()
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // The activity's title is the feedback string.
        assertEquals(activity.getString(R.string.feedback), activity.title)
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { recycler.childCount == 2 }
        assertEquals("Диспетчерская: +375172000000", phones(recycler)[0])

        shadowOf(activity).clickMenuItem(android.R.id.home)
        // The home button finishes the activity.
        assertEquals(true, activity.isFinishing)
    }
}
