/*
 * Feeds a ViewPager from an assignable fragment list and gives titles to the first two positions.
 * getItem and getCount both read fragments, so the list must be set before the pager asks for
 * pages.
 */
package com.ixnevel.quiz.item

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ixnevel.quiz.R

class ItemFragmentPagerAdapter(fm: FragmentManager, private val context: Context) : FragmentPagerAdapter(fm) {

    var fragments: List<Fragment> = emptyList()

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * Positions beyond 1 return no title even if the list holds more fragments.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            POSITION_BUTTON -> context.getString(R.string.quiz_buzzer)
            POSITION_STAMP -> context.getString(R.string.stamp)
            else -> null
        }
    }

    fun findFragmentByPosition(viewPager: ViewPager, position: Int): Fragment {
        val container = viewPager as ViewGroup
        // instantiateItem returns the fragment already in the FragmentManager for this position,
        // or the one from getItem. finishUpdate then commits any transaction it started.
        val fragment = instantiateItem(container, position) as Fragment
        finishUpdate(container)
        return fragment
    }

    companion object {
        const val POSITION_BUTTON = 0
        const val POSITION_STAMP = 1
    }
}
