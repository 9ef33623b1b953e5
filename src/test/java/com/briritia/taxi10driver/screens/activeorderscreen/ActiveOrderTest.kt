/*
 * Drives the active-order screen under Robolectric. It checks the two tab titles, pushes a
 * taximeter update through the default EventBus and reads the distance the taximeter fragment
 * shows. It then switches to the second tab and checks that the map fragment is resumed and on
 * screen. The main looper is idled after each posted event and tab change, so work queued on the
 * main thread runs before the assertions read the views.
 */
package com.briritia.taxi10driver.screens.activeorderscreen

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.api.responses.TaximeterResponse
import com.briritia.taxi10driver.screens.activeorderscreen.mapscreen.MapFragment
import com.briritia.taxi10driver.screens.activeorderscreen.taximetrscreen.TaximetrFragment
import com.briritia.taxi10driver.screens.detailedorderscreen.models.TaximeterUpdateMessage
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ActiveOrderTest {

    @Test
    fun theTaximeterAndMapTabsShow() {
        // setup() takes the activity through create, start and resume, so its fragments are
        // attached before the tabs are read.
        val activity = Robolectric.buildActivity(ActiveOrderActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabs_active_order_activity)
        // The expected titles are compared in tab order: the taximeter first, the map second.
        assertEquals(listOf(activity.getString(R.string.tab_taximeter), activity.getString(R.string.active_order_activity_map_title)),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // single() requires exactly one taximeter fragment to be attached at this point.
        val taximeter = activity.supportFragmentManager.fragments.filterIsInstance<TaximetrFragment>().single()
        assertTrue(taximeter.isResumed)
        // The update carries only totalDistance 1234, and the assertion below expects it to read
        // "1.23", which is 1234 divided by a thousand with two decimals.
        EventBus.getDefault().post(TaximeterUpdateMessage(Gson().fromJson("{\"totalDistance\":1234}", TaximeterResponse::class.java)))
        ShadowLooper.idleMainLooper()
        assertEquals("1.23", taximeter.requireView().findViewById<TextView>(R.id.taximeterDistanceTextView).text.toString())

        // Selecting the second tab must move the ViewPager to page 1 and bring up the map fragment
        // as resumed and shown.
        tabs.getTabAt(1)!!.select()
        ShadowLooper.idleMainLooper()
        assertEquals(1, activity.findViewById<ViewPager>(R.id.view_pager_active_order_activity).currentItem)
        val map = activity.supportFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        assertTrue(map.isResumed && map.requireView().isShown)
    }
}
