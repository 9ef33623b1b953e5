/*
 * Feeds a pager with titled tabs: addTab stores each title with a Function that builds its page,
 * and the pager reads count, titles and fragments by position from that list.
 */
package com.briritia.taxi10driver.screens.detailedorderscreen

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.briritia.taxi10driver.utils.Function

class BottomSheetAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private val pages = ArrayList<kotlin.Pair<String, Function<Fragment>>>()

    override fun getItem(position: Int): Fragment {
        // Invokes the stored builder, so positions follow the order of addTab calls.
        return pages[position].second.invoke()
    }

    override fun getCount(): Int = pages.size

    override fun getPageTitle(position: Int): CharSequence? {
        return pages[position].first
    }

    fun addTab(title: String, fragment: Function<Fragment>) = pages.add(kotlin.Pair(title, fragment))
}
