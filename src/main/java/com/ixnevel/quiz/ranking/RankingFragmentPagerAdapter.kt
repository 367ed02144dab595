/*
 * Supplies a ViewPager with one RankingFragment per entry in rankingTypes, in list order, and
 * titles each page with that type's titleId string. Every page gets the same season at the moment
 * it is created. Because getItemPosition returns POSITION_NONE, a change to season or rankingTypes
 * followed by notifyDataSetChanged rebuilds every page with the new arguments.
 */
package com.ixnevel.quiz.ranking

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

class RankingFragmentPagerAdapter(fm: FragmentManager, private val context: Context) : FragmentStatePagerAdapter(fm) {

    /**
     * This is read only in getItem, so set it before notifyDataSetChanged for rebuilt pages to
     * pick it up.
     */
    var season: Season? = null
    var rankingTypes: List<RankingType> = listOf()

    override fun getItem(position: Int): Fragment {
        // position must be within rankingTypes, whose size getCount reports.
        val rankingType = rankingTypes[position]
        val season = season
        return if (season != null) {
            RankingFragment.newInstance(rankingType, season)
        } else {
            RankingFragment.newInstance(rankingType)
        }
    }

    override fun getCount(): Int {
        return rankingTypes.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val rankingType = rankingTypes[position]
        return context.getString(rankingType.titleId)
    }

    // Returns the fragment shown at the position, creating it if needed
    fun findFragmentByPosition(viewPager: ViewPager, position: Int): Fragment {
        // instantiateItem returns the already added fragment for that position or starts adding a
        // new one, and finishUpdate commits that pending transaction.
        val fragmentHash = instantiateItem(viewPager, position) as Fragment
        finishUpdate(viewPager)
        return fragmentHash
    }

    // Makes every page be recreated when the data set changes
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

}
