/*
 * Callback taking two ints. When the second is 0, it posts a smooth scroll of the players list
 * back to position 0, and it ignores the first int.
 */
package com.ixnevel.quiz.multigame.game

import androidx.recyclerview.widget.RecyclerView
import com.ixnevel.quiz.R

internal class PlayersScrollListener(private val fragment: MultiGameFragment) : (Int, Int) -> Unit {
    override fun invoke(first: Int, second: Int) {
        if (second == 0) {
            fragment.requireView().findViewById<RecyclerView>(R.id.playersRecyclerView).post {
                fragment.requireView().findViewById<RecyclerView>(R.id.playersRecyclerView).smoothScrollToPosition(0)
            }
        }
    }
}
