/*
 * Supplies the two pages of a friends ViewPager: position 0 builds a FriendListFragment and
 * position 1 a FriendRequestFragment, with tab titles from string resources. The
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT flag resumes only the visible page. findFragmentByPosition
 * lets callers reach the live fragment at a position.
 */
package com.ixnevel.quiz.friend

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ixnevel.quiz.R
import com.ixnevel.quiz.friend.list.FriendListFragment
import com.ixnevel.quiz.friend.request.FriendRequestFragment

class FriendFragmentPagerAdapter(
    fm: FragmentManager,
    private val context: Context
) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    companion object {
        const val POSITION_FRIEND_LIST = 0
        const val POSITION_FRIEND_REQUEST = 1
    }

    /**
     * Any position other than 1 yields a new list page, so casting page 0 to FriendListFragment
     * holds.
     */
    override fun getItem(position: Int) =
        when (position) {
            POSITION_FRIEND_LIST -> FriendListFragment()
            POSITION_FRIEND_REQUEST -> FriendRequestFragment()
            else -> FriendListFragment()
        }

    /**
     * Must stay in step with the position constants.
     */
    override fun getCount() = 2

    override fun getPageTitle(position: Int) =
        when (position) {
            POSITION_FRIEND_LIST -> context.getString(R.string.friend_list)
            POSITION_FRIEND_REQUEST -> context.getString(R.string.request)
            else -> null
        }

    /**
     * instantiateItem returns the fragment already attached for this position or creates one
     * through getItem; finishUpdate then commits any pending transaction so the returned fragment
     * is attached.
     */
    fun findFragmentByPosition(viewPager: ViewPager, position: Int): Fragment {
        val container = viewPager as ViewGroup
        val fragment = instantiateItem(container, position) as Fragment
        finishUpdate(container)

        return fragment
    }
}
