/*
 * Shows the sudden-death players in a vertical list. The adapter lives with the fragment rather
 * than the view, so addPlayers may come before or after onViewCreated; the RecyclerView built
 * there attaches the same adapter and shows whatever list it holds.
 */
package com.ixnevel.quiz.multigame.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.online.Player

/**
 * The sudden-death banner: the players tied at the top who answer the tie-break question.
 */
class MultiGameSuddenDeathFragment : Fragment() {
    private val adapter = MultiGameSuddenDeathAdapter()

    companion object {
        fun newInstance() = MultiGameSuddenDeathFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_multi_game_sudden_death, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
            adapter = this@MultiGameSuddenDeathFragment.adapter
        }
    }

    /**
     * Replaces the whole list; rows are diffed against the players of the previous call.
     */
    fun addPlayers(players: List<Player>) {
        adapter.items = players
    }
}
