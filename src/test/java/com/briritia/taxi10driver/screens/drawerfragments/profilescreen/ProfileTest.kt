/*
 * Robolectric tests open the profile screen through the drawer's NavigationView and check it
 * against the server. They cover the loaded driver, car and statistics fields, the trip-feature
 * checkboxes and the avatar. The tap helper opens the drawer without animation, runs a header
 * click or a menu action, closes the drawer and idles the main looper so fragment changes are
 * applied. Trip features are written to the server when the profile is left, here by tapping the
 * orders item. They are written only if the ticks differ from what was loaded. The tests read the
 * result back through the app's repository.
 */
package com.briritia.taxi10driver.screens.drawerfragments.profilescreen

import android.Manifest
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.briritia.taxi10driver.App
import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.TestServer
import com.briritia.taxi10driver.screens.drawerfragments.DrawerActivity
import com.briritia.taxi10driver.waitFor
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The seed driver 1017 Иван Петров has the trip features 1 and 2. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    /**
     * Read on each use, so it always refers to the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App
    private lateinit var activity: DrawerActivity

    @Before
    fun startDrawer() {
        TestServer.reset()
        TestServer.signIn()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // setup() takes the activity through create, start and resume, so its views exist before
        // any tap.
        activity = Robolectric.buildActivity(DrawerActivity::class.java).setup().get()
    }

    /** Robolectric draws no frames, so the drawer's closing slide is ended at once. */
    private fun tap(item: Int? = null) {
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_drawer_activity)
        drawer.openDrawer(GravityCompat.START, false)
        val navigation = activity.findViewById<NavigationView>(R.id.navigation_view_drawer_activity)
        // A null item means the header view at index 0. Any other value is run as a menu item id.
        if (item == null) navigation.getHeaderView(0).performClick() else navigation.menu.performIdentifierAction(item, 0)
        drawer.closeDrawer(GravityCompat.START, false)
        // Idling the main looper runs the posted fragment transaction, so the new screen's views
        // can be found.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun shown(id: Int) = activity.findViewById<View>(id)?.isShown == true
    private fun featureBox(position: Int) =
        activity.findViewById<RecyclerView>(R.id.tripFeatureRecycler).layoutManager!!.findViewByPosition(position) as CheckBox
    /**
     * A blocking read of the profile from the server, reduced to its feature ids.
     */
    private fun serverFeatures() = app.driverApiRepository.getDriverProfileInfo().blockingGet().tripFeatures.map { it.id }

    @Test
    fun headerOpensTheProfileAndTickedFeaturesAreSentOnLeaving() {
        tap()
        // The month count is waited for as well as the content view, so the fields are filled
        // before they are read.
        waitFor { shown(R.id.contentView) && text(R.id.txEndedMonthOrders).isNotEmpty() }
        assertEquals(activity.getString(R.string.menu_profile), activity.supportActionBar!!.title)
        assertEquals(listOf("1017", "Иван", "Петров", "Сергеевич", "25.5", "Volkswagen Polo", "1234 AB-7", "Эконом"),
            listOf(R.id.textDriverNumber, R.id.textName, R.id.textSurname, R.id.textFartherName, R.id.textBalance,
                R.id.textCarBrand, R.id.textCarNumber, R.id.textCarType).map(::text))
        val statistics = app.driverApiRepository.getDriverOrdersStatistics().blockingGet()
        assertEquals(listOf(statistics.endedInDay, statistics.canceledInWeek, statistics.endedInMonth).map { it.toString() },
            listOf(R.id.txEndedDayOrders, R.id.txCanceledWeekOrders, R.id.txEndedMonthOrders).map(::text))
        // Position n shows feature id n + 1, so the seed features 1 and 2 tick positions 0 and 1.
        assertEquals(listOf(true, true, false), (0..2).map { featureBox(it).isChecked })
        // The picture, a 64 px square served by the stand-in, replaces the placeholder.
        val avatar = activity.findViewById<ImageView>(R.id.imageAvatar)
        waitFor { (avatar.drawable as? BitmapDrawable)?.bitmap?.width == 64 }

        // Ticking position 2 adds id 3. Leaving the profile sends [1, 2, 3].
        featureBox(2).performClick()
        tap(R.id.menu_orders)
        waitFor { serverFeatures() == listOf(1L, 2L, 3L) }
    }

    @Test
    fun aFailedLoadShowsItsMessageAndATapRetries() {
        TestServer.reset() // the stored token is no longer known
        tap(R.id.menu_profile)
        waitFor { shown(R.id.errorView) }
        // An unknown token makes the load fail, and the error view shows the connection message.
        assertEquals(activity.getString(R.string.profile_fragment_internet_connection_error), text(R.id.errorView))

        TestServer.signIn()
        // After a fresh signIn, a tap on the error view retries the load.
        activity.findViewById<View>(R.id.errorView).performClick()
        waitFor { shown(R.id.contentView) && text(R.id.textName) == "Иван" }
    }

    @Test
    fun onlyASelectionThatDiffersFromTheLoadedOneIsSent() {
        // Ticked and unticked again: unchanged, so the server's newer value is not overwritten.
        tap(R.id.menu_profile)
        waitFor { shown(R.id.contentView) }
        featureBox(3).performClick()
        featureBox(3).performClick()
        // The server is changed behind the screen while it still holds the loaded selection.
        app.driverApiRepository.updateTripFeatures(listOf(5L)).blockingAwait()
        tap(R.id.menu_orders)

        tap(R.id.menu_profile)
        waitFor { shown(R.id.contentView) }
        // On reopening, only position 4 (id 5) is ticked, which shows that leaving after the tick
        // and untick sent nothing.
        assertEquals(listOf(false, false, false, false, true), (0..4).map { featureBox(it).isChecked })
        // Every feature unticked: a change, sent as no features.
        featureBox(4).performClick()
        tap(R.id.menu_orders)
        // Unticking the only feature is a change, and the server ends up with an empty list.
        waitFor { serverFeatures().isEmpty() }
    }
}
