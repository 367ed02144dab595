/*
 * Supplies rows for a list of ranked players, each row showing the one metric picked by the
 * RankingType and a rank badge. Rows come from items, and when player is set and ranked beyond the
 * list, one trailing row shows that player with a separate layout. getCount, getItemViewType and
 * getItem share one split: positions below items.count() read items, and the position after them
 * reads player. getView reuses recycled views through the holder stored in each view's tag. items
 * and player are plain properties, so changing them does not refresh the list by itself.
 */
package com.ixnevel.quiz.ranking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.Rank
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.player.PlayerMode
import com.ixnevel.quiz.utils.decimal
import com.ixnevel.quiz.utils.setPlayerImage
import kotlinx.android.synthetic.main.viewholder_ranking.view.*

class RankingAdapter(
    private val type: RankingType
) : BaseAdapter() {

    // Row kinds: DEFAULT for rows from items, SUSPENSION for the trailing row of the current
    // player.
    companion object {
        const val VIEW_TYPE_DEFAULT = 0
        const val VIEW_TYPE_SUSPENSION = 1
    }

    // Ranked players in display order; a row's position is its index here.
    var items: List<Player> = listOf()
    // Player who may get the trailing row; when null, no extra row is added.
    var player: Player? = null

    // With 50 items, a player of rank 120 gives 51 rows, while rank 10 gives 50, because that
    // player is treated as already within the list.
    override fun getCount(): Int {
        // One extra row for the player when they rank below the listed items
        player?.let { player ->
            return if (player.rank > items.count()) items.count() + 1 else items.count()
        } ?: return items.count()
    }

    // Positions at or past items.count() return player; getCount only adds such a position when
    // player is non-null.
    override fun getItem(position: Int): Any? {
        return if (getItemViewType(position) == VIEW_TYPE_SUSPENSION) {
            player
        } else {
            items[position]
        }
    }

    // The position is used as the id, so ids follow row order, not player identity.
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // With 50 items, positions 0 to 49 are DEFAULT and position 50 is SUSPENSION.
    override fun getItemViewType(position: Int): Int {
        return if (position >= items.count()) VIEW_TYPE_SUSPENSION else VIEW_TYPE_DEFAULT
    }

    // Declaring two types lets the list hand back only a view of the same type as convertView,
    // which keeps the tag casts in getView valid.
    override fun getViewTypeCount() = 2

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
    ): View? {
        var view = convertView
        val viewType = getItemViewType(position)
        val inflater = LayoutInflater.from(parent.context)

        // Each branch inflates its own layout and stores the new holder in the tag, or takes the
        // holder from the tag of a recycled view.
        when (viewType) {
            VIEW_TYPE_DEFAULT -> {
                val holder = if (view == null) {
                    view = inflater.inflate(
                        R.layout.viewholder_ranking, parent, false
                    )
                    val holder = ViewHolder(view, type)
                    view.tag = holder
                    holder
                } else {
                    view.tag as ViewHolder
                }
                val item = getItem(position) as Player
                holder.bind(item)
            }
            VIEW_TYPE_SUSPENSION -> {
                val holder = if (view == null) {
                    view = inflater.inflate(
                        R.layout.viewholder_ranking_suspension, parent, false
                    )
                    val holder = ViewHolderSuspension(view, type)
                    view.tag = holder
                    holder
                } else {
                    view.tag as ViewHolderSuspension
                }
                // This cast succeeds because the SUSPENSION row exists only when player is set.
                val item = getItem(position) as Player
                holder.bind(item)
            }
        }

        return view
    }

    // Fills a regular row with rank, avatar, name, the metric for type and a rank badge.
    inner class ViewHolder(
        private val view: View,
        private val type: RankingType,
    ) {
        fun bind(player: Player) {
            val context = view.context

            // The rank is printed with toString here, unlike the trailing row, which formats it
            // with decimal().
            view.rankText.text = player.rank.toString()

            view.playerImage.setPlayerImage(player.image)
            view.playerNameText.text = player.name

            when (type) {
                RankingType.RATING -> {
                    // "%,d" adds grouping separators for the default locale, so 12345 becomes
                    // "12,345" in an English locale.
                    view.descriptionTextView.text = "%,d".format(player.rating)
                }

                RankingType.WINNINGS -> {
                    // The string resource is used as a format pattern and receives the winnings
                    // value.
                    view.descriptionTextView.text =
                        context.getString(R.string.ranking_winnings_text).format(player.winnings)
                }

                RankingType.MAX_WINNINGS -> {
                    view.descriptionTextView.text =
                        context.getString(R.string.ranking_max_winnings_text)
                            .format(player.maxWinnings)
                }

                RankingType.EXP_SEASON -> {
                    view.descriptionTextView.text =
                        context.getString(R.string.ranking_exp_text).format(player.exp)
                }

                RankingType.RATING_MULTI -> {
                    view.descriptionTextView.text = "%,d".format(player.ratingMulti)
                }

                RankingType.WINNINGS_MULTI -> {
                    view.descriptionTextView.text =
                        context.getString(R.string.ranking_winnings_text)
                            .format(player.winningsMulti)
                }

                RankingType.MAX_WINNINGS_MULTI -> {
                    view.descriptionTextView.text =
                        context.getString(R.string.ranking_max_winnings_text)
                            .format(player.maxWinningsMulti)
                }
                else -> { /* no-op */
                }
            }

            // The badge comes from the single-mode rating or from the multi-mode rating, depending
            // on type.mode. Other modes leave the badge view unchanged.
            when (type.mode) {
                PlayerMode.SINGLE -> {
                    view.playerRankImageView.visibility = View.VISIBLE
                    view.playerRankImageView.setImageResource(Rank.from(player.rating).imageId)
                }

                PlayerMode.MULTI -> {
                    view.playerRankImageView.visibility = View.VISIBLE
                    view.playerRankImageView.setImageResource(Rank.from(player.ratingMulti).imageId)
                }
                else -> { /* no-op */
                }
            }
        }
    }

    // Fills the trailing row of the current player and follows the same metric and badge rules as
    // ViewHolder. It is nested rather than inner, so it holds no reference to the adapter.
    class ViewHolderSuspension(
        private val view: View,
        private val type: RankingType,
    ) {

        fun bind(player: Player) {
            val context = view.context

            // The rank goes through decimal() rather than toString.
            view.rankText.text = player.rank.decimal()
            // setPlayerImage is called without the player's image, unlike ViewHolder.bind.
            view.playerImage.setPlayerImage()
            view.playerNameText.text = player.name

            when (type) {
                RankingType.RATING -> {
                    view.descriptionTextView.text = "%,d".format(player.rating)
                }

                RankingType.WINNINGS -> {
                    view.descriptionTextView.text =
                        context.getString(R.string.ranking_winnings_text).format(player.winnings)
                }

                RankingType.MAX_WINNINGS -> {
                    view.descriptionTextView.text =
                        context.getString(R.string.ranking_max_winnings_text)
                            .format(player.maxWinnings)
                }

                RankingType.EXP_SEASON -> {
                    view.descriptionTextView.text =
                        context.getString(R.string.ranking_exp_text).format(player.exp)
                }

                RankingType.RATING_MULTI -> {
                    view.descriptionTextView.text = "%,d".format(player.ratingMulti)
                }

                RankingType.WINNINGS_MULTI -> {
                    view.descriptionTextView.text =
                        context.getString(R.string.ranking_winnings_text)
                            .format(player.winningsMulti)
                }

                RankingType.MAX_WINNINGS_MULTI -> {
                    view.descriptionTextView.text =
                        context.getString(R.string.ranking_max_winnings_text)
                            .format(player.maxWinningsMulti)
                }
                else -> { /* no-op */
                }
            }

            // The badge uses the same choice of rating by mode as regular rows.
            when (type.mode) {
                PlayerMode.SINGLE -> {
                    view.playerRankImageView.visibility = View.VISIBLE
                    view.playerRankImageView.setImageResource(Rank.from(player.rating).imageId)
                }

                PlayerMode.MULTI -> {
                    view.playerRankImageView.visibility = View.VISIBLE
                    view.playerRankImageView.setImageResource(Rank.from(player.ratingMulti).imageId)
                }
                else -> { /* no-op */
                }
            }
        }
    }
}
