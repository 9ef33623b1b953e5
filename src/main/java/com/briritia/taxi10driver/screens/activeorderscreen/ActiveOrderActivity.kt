/*
 * Shows the active order as two swipeable tabs, taximeter and map, beneath a toolbar with a back
 * arrow. onCreate inflates the layout and then sets up the toolbar. It next builds a pager adapter
 * with one fragment per title and binds the tab strip to the pager. Fixed or scrollable tabs are
 * chosen by screen orientation.
 */
package com.briritia.taxi10driver.screens.activeorderscreen

import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.briritia.taxi10driver.R
import com.briritia.taxi10driver.screens.activeorderscreen.mapscreen.MapFragment
import com.briritia.taxi10driver.screens.activeorderscreen.taximetrscreen.TaximetrFragment
import com.google.android.material.tabs.TabLayout

class ActiveOrderActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_active_order)

        setupToolbar()
        setupTabsLayout()
        setupCheckButtonClickListener()
    }

    private fun setupToolbar() {
        // supportActionBar is null when the theme provides no action bar; in that case this setup
        // is skipped.
        supportActionBar?.let {
            it.title = getString(R.string.active_order_activity_toolbar_title)
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_back)
            it.setHomeButtonEnabled(true)
        }
    }

    private fun setupTabsLayout() {
        val tabsLayout: TabLayout = findViewById(R.id.tabs_active_order_activity)
        val viewPager: ViewPager = findViewById<ViewPager>(R.id.view_pager_active_order_activity).apply {
            adapter = createTabsAdapter()
        }
        tabsLayout.setupWithViewPager(viewPager)
        setupTabLayoutMode(tabsLayout)
    }

    private fun createTabsAdapter(): TabsAdapter {
        // Titles and fragments are paired by index, so both arrays must keep the same length and
        // order. Index 0 gives the taximeter tab and index 1 the map tab.
        val tabsTitles = arrayOf(R.string.tab_taximeter, R.string.active_order_activity_map_title)
        val tabsFragments = arrayOf(TaximetrFragment(), MapFragment())

        return TabsAdapter(supportFragmentManager).apply {
            tabsTitles.forEachIndexed { idx, tabTitle ->
                val tab = Pair(getString(tabTitle), tabsFragments[idx])
                addTabs(tab)
            }
        }
    }

    private fun setupTabLayoutMode(tabLayout: TabLayout) {
        // Portrait fits both tabs across the width, while landscape scrolls. Any other orientation
        // value leaves the tab mode unchanged.
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> tabLayout.tabMode = TabLayout.MODE_FIXED
            Configuration.ORIENTATION_LANDSCAPE -> tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow closes the activity. The call still falls through to the superclass, and
        // its result is returned.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    private fun setupCheckButtonClickListener() = Unit
}
