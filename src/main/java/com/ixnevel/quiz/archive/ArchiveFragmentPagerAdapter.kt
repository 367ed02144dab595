/*
 * Feeds pager pages from a replaceable fragment list and names tabs by fixed position constants,
 * so the list order must match history, favorite, approved. Positions above 2 get no title.
 */
package com.ixnevel.quiz.archive

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ixnevel.quiz.R

class ArchiveFragmentPagerAdapter(fm: FragmentManager, private val context: Context) : FragmentPagerAdapter(fm) {
    /**
     * Replaced as a whole by the activity, which must call notifyDataSetChanged afterwards for the
     * pager to see a new count.
     */
    var fragments: List<Fragment> = listOf()

    companion object {
        const val POSITION_HISTORY = 0
        const val POSITION_FAVORITE = 1
        const val POSITION_APPROVED = 2
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int) = when (position) {
        POSITION_HISTORY -> context.getString(R.string.history)
        POSITION_FAVORITE -> context.getString(R.string.favorite)
        POSITION_APPROVED -> context.getString(R.string.approved)
        else -> null
    }

    /**
     * instantiateItem returns the fragment the FragmentManager already holds for this position, or
     * calls getItem and queues adding it; finishUpdate commits that pending transaction.
     */
    fun findFragmentByPosition(viewPager: ViewPager, position: Int): Fragment {
        val group: ViewGroup = viewPager
        val fragment = instantiateItem(group, position) as Fragment
        finishUpdate(group)
        return fragment
    }
}
