/*
 * Shows one ranking list for a ranking type and an optional season. newInstance stores both in the
 * fragment arguments, and onCreateView reads them back and builds the RankingAdapter.
 * onViewCreated then binds that adapter to the list, handles row taps and starts loadRanking.
 * loadRanking picks the season or the overall API call, disables the host activity's mode button,
 * and fills the adapter with the response. type and rankingAdapter are lateinit, so onCreateView
 * must run before anything else reads them.
 */
package com.ixnevel.quiz.ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixnevel.quiz.App
import com.ixnevel.quiz.R
import com.ixnevel.quiz.model.api.request
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.player.PlayerMode
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.lifecycleActivity
import kotlinx.android.synthetic.main.fragment_ranking.view.*

class RankingFragment : Fragment() {

    companion object {
        fun newInstance(type: RankingType): RankingFragment {
            val fragment = RankingFragment()
            val args = Bundle()
            args.putSerializable("type", type)
            fragment.arguments = args
            return fragment
        }

        /**
         * Same as the single-argument version, but it also stores the season, which later switches
         * loading to the season endpoint.
         */
        fun newInstance(type: RankingType,  season: Season): RankingFragment {
            val fragment = RankingFragment()
            val args = Bundle()
            args.putSerializable("type", type)
            args.putSerializable("season", season)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var type: RankingType
    // Stays null when no season argument was given; that selects the overall ranking and player id
    // based taps.
    private var season: Season? = null
    private lateinit var rankingAdapter: RankingAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_ranking, container, false)
        arguments?.let {
            // Arguments are expected to come from newInstance; if they are missing, type stays
            // unset and building the adapter below throws.
            type = it.getSerializable("type") as RankingType
            if (it.containsKey("season")) {
                // as? leaves season null if the stored value is not a Season.
                season = it.getSerializable("season") as? Season
            }
        }
        rankingAdapter = RankingAdapter(type)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().listView.apply {
            adapter = rankingAdapter
        }

        requireView().listView.setOnItemClickListener { _, _, position, _ ->
            val viewType = rankingAdapter.getItemViewType(position)
            if (viewType == 0) {
                val player = rankingAdapter.getItem(position) as? Player ?: return@setOnItemClickListener
                // Copied into a local so the null check smart-casts, since the property is a
                // mutable var.
                val season = season
                if (season != null) {
                    // += on a read-only list var builds a new list, so a multi-capable season
                    // yields [SINGLE, MULTI].
                    var playerModes = listOf(PlayerMode.SINGLE)
                    if (season.isMultiAvailable()) {
                        playerModes += PlayerMode.MULTI
                    }
                    AlertUtils.player(this@RankingFragment, player, type.mode, playerModes)
                } else {
                    AlertUtils.player(this@RankingFragment, player.playerId, mode = type.mode)
                }
            }
            // Type 1 rows use a hard cast and always pass the player id, with or without a season.
            if (viewType == 1) {
                val player = rankingAdapter.getItem(position) as Player
                AlertUtils.player(this@RankingFragment, player.playerId, mode = type.mode)
            }
        }

        loadRanking()
    }

    fun loadRanking() {
        // Does nothing unless the host is a RankingsActivity, for example after the fragment has
        // been detached.
        val activity = lifecycleActivity as? RankingsActivity ?: return
        val observable = season?.let {
            App.api.rankingSeason(it.seasonId, type.param)
        } ?: run {
            App.api.ranking(type.param)
        }
        // The button is re-enabled only inside the success block.
        activity.setModeButtonEnabled(false)
        observable.request({
            activity.setModeButtonEnabled(true)
            rankingAdapter.items = it.items
            // A null player in the response keeps the adapter's previous player.
            if (it.player != null) {
                rankingAdapter.player = it.player
            }
            rankingAdapter.notifyDataSetChanged()
        }) {
            // The retry block calls loadRanking again, which repeats the whole request and
            // disables the button again.
            AlertUtils.networkError(activity) {
                loadRanking()
            }
        }
    }

}
