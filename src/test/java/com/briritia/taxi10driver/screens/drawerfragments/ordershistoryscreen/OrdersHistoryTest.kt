/*
 * Exercises the orders-history screen inside DrawerActivity against the test server's seeded ended
 * orders. openHistory signs in, opens the drawer's history entry and idles the main looper before
 * each test. The getters look the fragment, list and adapter up again on every use. ids() reads
 * the presenter's list, which holds orders only, while adapter.itemCount also counts the loading
 * footer. Tests wait with waitFor for each page, trigger paging with scrollToEnd and set dates
 * with pickDate. They cover paging, the date filter, the check dialog, the stop after an empty
 * page and the UTC day bounds of the interactor. The last test checks that a fragment left after a
 * cancelled date dialog keeps no EventBus registration.
 */
package com.briritia.taxi10driver.screens.drawerfragments.ordershistoryscreen

import android.Manifest
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.TestServer
import com.briritia.taxi10driver.brokenTexts
import com.briritia.taxi10driver.business.ordershistory.OrdersHistoryInteractorImpl
import com.briritia.taxi10driver.screens.detailedorderscreen.check.CheckDialogFragment
import com.briritia.taxi10driver.screens.drawerfragments.DrawerActivity
import com.briritia.taxi10driver.screens.drawerfragments.ordershistoryscreen.adapters.OrderHistoryAdapter
import com.briritia.taxi10driver.waitFor
import com.google.android.material.navigation.NavigationView
import java.util.Calendar
import java.util.TimeZone
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The seed driver's ended orders, newest first: 94 (3 h ago), 93 (2 days), 91 (7 days), 90 (30 days). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths
class OrdersHistoryTest {

    /**
     * Built anew in openHistory for each test.
     */
    private lateinit var activity: DrawerActivity

    @Before
    fun openHistory() {
        TestServer.reset()
        TestServer.signIn()
        // Granted before setup(), so the activity already holds it when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity = Robolectric.buildActivity(DrawerActivity::class.java).setup().get()
        // The drawer is opened without animation, so the menu action below runs as a tap on an
        // open drawer.
        activity.findViewById<DrawerLayout>(R.id.drawer_drawer_activity).openDrawer(GravityCompat.START, false)
        activity.findViewById<NavigationView>(R.id.navigation_view_drawer_activity).menu
            .performIdentifierAction(R.id.menu_orders_history, 0)
        // Robolectric draws no frames, so the drawer's closing slide is ended at once.
        activity.findViewById<DrawerLayout>(R.id.drawer_drawer_activity).closeDrawer(GravityCompat.START, false)
        // Runs the main-looper work posted so far, so the fragment from the menu action is in the
        // container before any test looks it up.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A getter rather than a stored value, so each use finds the fragment that is in the container
     * at that moment. The cast throws once another screen has replaced it.
     */
    private val fragment get() =
        activity.supportFragmentManager.findFragmentById(R.id.drawer_activity_fragment_container) as OrdersHistoryFragment
    private val recycler get() = activity.findViewById<RecyclerView>(R.id.recyclerViewOrders)
    private val adapter get() = recycler.adapter as OrderHistoryAdapter
    /**
     * Ids come from the presenter's list, so the footer row never shows up here.
     */
    private fun ids() = fragment.presenter.getOrdersHistoryList().map { it.id }

    /** The page asked for at the end of the list answers on the main looper, which stays idle here. */
    private fun scrollToEnd() {
        recycler.scrollBy(0, -1)
        // The large offset is clamped at the list's end, so this reaches the last row however many
        // rows are loaded.
        recycler.scrollBy(0, 100_000)
    }

    private fun pickDate(field: Int, calendar: Calendar) {
        activity.findViewById<TextView>(field).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The last DialogFragment is the picker the click above just opened.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog as DatePickerDialog
        // Calendar.MONTH is zero-based, as is the month of updateDate, so it is passed unchanged.
        dialog.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun historyPagesFiltersByDateAndOpensTheCheckOfARow() {
        // The first page holds three of the four seeded orders.
        waitFor { ids() == listOf(94L, 93L, 91L) }
        assertEquals(activity.getString(R.string.menu_orders_history), activity.supportActionBar!!.title)
        // A row reads whole on a 320 dp screen.
        assertEquals(emptyList<String>(), recycler.layoutManager!!.findViewByPosition(0)!!.brokenTexts())

        // The end of the list: a loading footer after the last order, then the next page.
        scrollToEnd()
        // 4 = three orders plus the loading footer at position 3.
        assertEquals(4, adapter.itemCount)
        assertEquals(OrderHistoryAdapter.FOOTER_VIEW_TYPE, adapter.getItemViewType(3))
        assertEquals(OrderHistoryAdapter.ITEM_VIEW_TYPE, adapter.getItemViewType(2))
        // Once order 90 arrives the footer is gone: four orders and four items.
        waitFor { ids() == listOf(94L, 93L, 91L, 90L) && adapter.itemCount == 4 }

        // Both dates on the day of order 93: nothing changes until the refresh menu.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -2) }
        pickDate(R.id.fromTextView, day)
        pickDate(R.id.toTextView, day)
        val shown = java.text.SimpleDateFormat("dd.MM.yyyy").format(day.time)
        assertEquals(shown, activity.findViewById<TextView>(R.id.fromTextView).text.toString())
        // Still four orders: picking dates alone does not reload the list.
        assertEquals(4, ids().size)
        shadowOf(activity).clickMenuItem(R.id.refresh_orders_history)
        // One item only, so no footer follows the filtered result.
        waitFor { ids() == listOf(93L) && adapter.itemCount == 1 }

        // A row opens its check; closing the check returns to the history.
        recycler.layoutManager!!.findViewByPosition(0)!!.findViewById<android.view.View>(R.id.root).performClick()
        // The check is added to the history fragment's child fragment manager, not the activity's.
        waitFor { fragment.childFragmentManager.fragments.any { it is CheckDialogFragment } }
        val check = fragment.childFragmentManager.fragments.filterIsInstance<CheckDialogFragment>().single()
        assertTrue(check.dialog!!.isShowing)
        check.dialog!!.findViewById<android.view.View>(R.id.closeCheckDialogImage).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.childFragmentManager.fragments.none { it is CheckDialogFragment })
        assertFalse(activity.isFinishing)
        assertTrue(fragment.isVisible)
    }

    @Test
    fun anEmptyPageStopsPagingAndTheDatesBoundWholeUtcDays() {
        waitFor { ids().size == 3 }
        scrollToEnd()
        // Page two adds order 90: 3 + 1 = 4 orders.
        waitFor { ids().size == 4 && adapter.itemCount == 4 }
        scrollToEnd()
        // 5 = four orders plus the footer shown while the next page is asked for.
        assertEquals(5, adapter.itemCount)
        // That page is empty, so the footer is removed and the count falls back to 4.
        waitFor { adapter.itemCount == 4 }
        scrollToEnd()
        // A further scroll to the end adds no footer, so paging has stopped.
        assertEquals(4, adapter.itemCount)

        // From the last second of order 93's UTC day to the first second of it: that whole day.
        fun dayOf93(hour: Int, minute: Int, second: Int) = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            add(Calendar.DAY_OF_MONTH, -2)
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, second)
        }
        // Calls the interactor directly, without the screen. blockingGet waits on the test thread
        // for its single result.
        val history = OrdersHistoryInteractorImpl().getOrdersHistory(null, dayOf93(23, 59, 59), dayOf93(0, 0, 0))
        assertEquals(listOf(93L), history.blockingGet().map { it.id })
    }

    @Test
    fun aDateDialogClosedWithoutAButtonLeavesNoSubscriptionWhenTheScreenGoes() {
        // Kept in a local, because the fragment getter's cast fails once the orders screen
        // replaces this one.
        val history = fragment
        activity.findViewById<TextView>(R.id.fromTextView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // cancel() closes the picker without either of its buttons.
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<DrawerLayout>(R.id.drawer_drawer_activity).openDrawer(GravityCompat.START, false)
        // The orders entry replaces the history fragment in the container.
        activity.findViewById<NavigationView>(R.id.navigation_view_drawer_activity).menu.performIdentifierAction(R.id.menu_orders, 0)
        activity.findViewById<DrawerLayout>(R.id.drawer_drawer_activity).closeDrawer(GravityCompat.START, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(history.isAdded)
        // Only the default EventBus is checked.
        assertFalse(EventBus.getDefault().isRegistered(history))
    }
}
