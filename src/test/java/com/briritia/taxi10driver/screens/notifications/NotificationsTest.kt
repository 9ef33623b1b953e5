/*
 * A Robolectric test follows notifications from the drawer. At start, the drawer launches
 * NotificationActivity for the seed driver's three unread notifications, with the unread-only
 * extra set. Robolectric does not run started activities, so open() builds one from the captured
 * intent. The test pages with the arrows, checks that back is ignored, and reads each notification
 * with OK until the screen finishes. Then the drawer's notifications item opens all of them, where
 * read ones have no OK button and back closes. state() reduces the screen to one list that can be
 * compared after each step.
 */
package com.briritia.taxi10driver.screens.notifications

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.TestServer
import com.briritia.taxi10driver.screens.drawerfragments.DrawerActivity
import com.briritia.taxi10driver.waitFor
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The seed driver has three unread notifications: 1 "Добро пожаловать" (button "Понятно"),
 * 2 "Баланс" ("Хорошо") and 3 "Новая версия" ("Обновить").
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    private lateinit var screen: NotificationActivity

    private fun open(intent: Intent) {
        // The captured intent must target NotificationActivity before it is built by hand.
        assertEquals(NotificationActivity::class.java.name, intent.component!!.className)
        screen = Robolectric.buildActivity(NotificationActivity::class.java, intent).setup().get()
    }

    private fun click(id: Int) = screen.findViewById<View>(id).performClick()
    /**
     * Only VISIBLE counts, so both GONE and INVISIBLE read as hidden.
     */
    private fun shown(id: Int) = screen.findViewById<View>(id).visibility == View.VISIBLE
    /** The title, the OK button's label (or "-" while it is hidden) and the two arrows. */
    private fun state() = listOf(
        screen.findViewById<TextView>(R.id.title_notification).text.toString(),
        if (shown(R.id.btn_ok)) screen.findViewById<TextView>(R.id.btn_ok).text.toString() else "-",
        shown(R.id.ic_arrow_back), shown(R.id.ic_arrow_forward))

    @Test
    fun unreadAtStartArePagedAndReadOneByOneThenTheDrawerShowsAll() {
        TestServer.reset()
        TestServer.signIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val drawer = Robolectric.buildActivity(DrawerActivity::class.java).setup().get()

        // Unread ones at start: back is ignored, the arrows page, OK reads one and moves on.
        lateinit var started: Intent
        // The drawer's start is polled until it launches an activity, and that intent is kept.
        waitFor { shadowOf(drawer).nextStartedActivity?.also { started = it } != null }
        assertEquals(true, started.getBooleanExtra(NotificationActivity.EXTRA_UNREAD_ONLY, false))
        open(started)
        // The first notification has no back arrow and a forward arrow.
        waitFor { state() == listOf("Добро пожаловать", "Понятно", false, true) }
        click(R.id.ic_arrow_forward)
        assertEquals(listOf("Баланс", "Хорошо", true, true), state())
        click(R.id.ic_arrow_back)
        screen.onBackPressed()
        // While unread ones remain, back does not close the screen.
        assertFalse(screen.isFinishing)
        click(R.id.btn_ok)
        // OK on the first one marks it read and moves to the second, which still has a back arrow.
        waitFor { state() == listOf("Баланс", "Хорошо", true, true) }
        click(R.id.btn_ok)
        // The last one has no forward arrow.
        waitFor { state() == listOf("Новая версия", "Обновить", true, false) }
        click(R.id.btn_ok)
        // Reading the last unread notification finishes the screen.
        waitFor { screen.isFinishing }

        // The drawer's item: all of them, the read ones without OK; back closes.
        val layout = drawer.findViewById<DrawerLayout>(R.id.drawer_drawer_activity)
        layout.openDrawer(GravityCompat.START, false)
        drawer.findViewById<NavigationView>(R.id.navigation_view_drawer_activity).menu.performIdentifierAction(R.id.notifications, 0)
        layout.closeDrawer(GravityCompat.START, false)
        lateinit var all: Intent
        waitFor { shadowOf(drawer).nextStartedActivity?.also { all = it } != null }
        // The default here is true, so a false result shows the extra was set to false explicitly.
        assertEquals(false, all.getBooleanExtra(NotificationActivity.EXTRA_UNREAD_ONLY, true))
        open(all)
        // All three are now read, so the first shows no OK button, written as "-".
        waitFor { state() == listOf("Добро пожаловать", "-", false, true) }
        screen.onBackPressed()
        // In this mode back closes the screen.
        assertTrue(screen.isFinishing)
    }
}
