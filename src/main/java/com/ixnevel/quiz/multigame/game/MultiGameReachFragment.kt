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
 * The "reach" banner: players one correct answer away from the end-game point, each with the
 * points they still need.
 */
class MultiGameReachFragment : Fragment() {
    private val adapter = MultiGameReachAdapter()

    companion object {
        fun newInstance() = MultiGameReachFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_multi_game_reach, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
            adapter = this@MultiGameReachFragment.adapter
        }
    }

    fun addPlayers(players: List<Player>, endGamePoint: Int) {
        // Set before the items, because rows read it only when they are bound.
        adapter.endGamePoint = endGamePoint
        adapter.items = players
    }
}
