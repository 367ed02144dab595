/*
 * Supplies a ViewPager with a caller-set list of fragments and titles page 0 and page 1 from
 * string resources, leaving other titles null. findFragmentByPosition gets the fragment for a page
 * by having the adapter instantiate or reuse it, then ends that update.
 */
package com.ixnevel.quiz.mission

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ixnevel.quiz.R

class MissionFragmentPagerAdapter(fm: FragmentManager, private val context: Context) : FragmentPagerAdapter(fm) {

    /**
     * Assign this before the pager first reads the adapter, since getItem and getCount both read
     * it, and an index past its end throws.
     */
    var fragments: List<Fragment> = listOf()

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            POSITION_DAILY -> context.getString(R.string.daily)
            POSITION_SEASON -> context.getString(R.string.season)
            else -> null
        }
    }

    fun findFragmentByPosition(viewPager: ViewPager, position: Int): Fragment {
        val fragment = instantiateItem(viewPager, position) as Fragment
        // instantiateItem opens a fragment transaction that finishUpdate commits, so without this
        // call the transaction would stay pending.
        finishUpdate(viewPager)
        return fragment
    }

    companion object {
        const val POSITION_DAILY = 0
        const val POSITION_SEASON = 1
    }
}
