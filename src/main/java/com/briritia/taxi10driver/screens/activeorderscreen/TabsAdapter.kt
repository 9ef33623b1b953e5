/*
 * Feeds the pager fragments and titles from one list of title-fragment pairs, kept in insertion
 * order. Each position indexes directly into that list.
 */
package com.briritia.taxi10driver.screens.activeorderscreen

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabsAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private val tabs = arrayListOf<Pair<String, Fragment>>()

    override fun getItem(position: Int): Fragment = tabs[position].second

    override fun getCount(): Int = tabs.size

    /**
     * The pager is not notified here, so tabs are added before the adapter is set, as the activity
     * does.
     */
    fun addTabs(vararg tab: Pair<String, Fragment>) {
        tabs.addAll(tab)
    }

    override fun getPageTitle(position: Int): CharSequence = tabs[position].first
}
