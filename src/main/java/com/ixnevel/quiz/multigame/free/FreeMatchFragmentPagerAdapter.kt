/*
 * Serves two tabs, waiting rooms at POSITION_LOBBY and rooms in play at POSITION_GAME, from a
 * fragments list that the caller assigns. The page count follows that list's size, and titles come
 * from string resources, with null for any other position. setPrimaryItem records the shown page
 * in currentFragment, and findFragmentByPosition fetches a page's fragment through the pager's own
 * instantiate and commit cycle.
 */
package com.ixnevel.quiz.multigame.free

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ixnevel.quiz.R

class FreeMatchFragmentPagerAdapter(fm: FragmentManager, private val context: Context) : FragmentPagerAdapter(fm) {

    companion object {
        const val POSITION_LOBBY = 0
        const val POSITION_GAME = 1
    }

    var currentFragment : FreeMatchFragment? = null

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Must be filled before the pager asks for items; getItem indexes it directly, so a position
     * past its size throws.
     */
    var fragments: List<Fragment> = listOf()

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            POSITION_LOBBY -> context.getString(R.string.waiting)
            POSITION_GAME -> context.getString(R.string.on_game)
            else -> null
        }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        if (currentFragment != obj) {
            // A shown page that is not a FreeMatchFragment sets currentFragment to null.
            currentFragment = obj as? FreeMatchFragment
        }
        super.setPrimaryItem(container, position, obj)
    }

    fun findFragmentByPosition(viewPager: ViewPager, position : Int) : Fragment? {
        // FragmentPagerAdapter reuses a fragment already held by the manager for this position or
        // creates one, and finishUpdate commits the transaction that this starts.
        val fragment = instantiateItem((viewPager as ViewGroup), position) as Fragment
        finishUpdate(viewPager)
        return fragment
    }
}
