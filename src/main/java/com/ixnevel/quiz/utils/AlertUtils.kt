/*
 * Builds alert, player, badge and rank-picking dialogs and shows them. Plain alerts are added
 * through a fragment transaction committed with commitAllowingStateLoss, so they can be posted
 * even after state is saved. The player, badge and rank dialogs go through the fragment's
 * showDialog extension instead. The resource-id overloads only resolve strings and delegate to the
 * String overloads.
 */
package com.ixnevel.quiz.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.AlertDialogFragment
import com.ixnevel.quiz.common.SelectRankDialogFragment
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.player.BadgeDialogFragment
import com.ixnevel.quiz.player.PlayerDialogFragment
import com.ixnevel.quiz.player.PlayerMode
import com.ixnevel.quiz.ranking.RankingType
import kotlin.jvm.JvmStatic

object AlertUtils {

    @JvmStatic
    fun ok(activity: FragmentActivity, titleId: Int, messageId: Int) {
        val title = activity.getString(titleId)
        val message = activity.getString(messageId)
        ok(activity, title, message)
    }

    fun ok(activity: FragmentActivity, title: String, message: String) {
        val ok = activity.getString(R.string.ok)
        AlertDialogFragment.newInstance(title, message)
            .setPositiveButton(ok)
            .run {
                // The title doubles as the fragment tag; nothing checks for an existing one, so
                // repeated calls add another dialog under the same tag.
                activity.supportFragmentManager.beginTransaction()
                    .add(this, title)
                    .commitAllowingStateLoss()
            }
    }

    fun okCancel(
        activity: FragmentActivity,
        titleId: Int,
        messageId: Int,
        listener: () -> Unit = {}
    ) {
        val title = activity.getString(titleId)
        val message = activity.getString(messageId)
        okCancel(activity, title, message, listener)
    }

    fun okCancel(
        activity: FragmentActivity,
        title: String,
        message: String,
        listener: () -> Unit = {}
    ) {
        val ok = activity.getString(R.string.ok)
        val cancel = activity.getString(R.string.cancel)
        // The listener is bound only to the positive button; cancel gets no callback, and the
        // default listener does nothing.
        AlertDialogFragment.newInstance(title, message)
            .setPositiveButton(ok, listener)
            .setNegativeButton(cancel)
            .run {
                activity.supportFragmentManager.beginTransaction()
                    .add(this, title)
                    .commitAllowingStateLoss()
            }
    }

    fun networkError(
        activity: FragmentActivity,
        listener: () -> Unit = {}
    ) {
        val title = activity.getString(R.string.network_error)
        val message = activity.getString(R.string.network_error_message)
        val retry = activity.getString(R.string.retry)
        // Retry is the only button and runs the listener.
        AlertDialogFragment.newInstance(title, message)
            .setPositiveButton(retry, listener)
            .disableCancel()
            .run {
                // Tagged with the resource id's number as text, so every network error dialog
                // shares one tag.
                activity.supportFragmentManager.beginTransaction()
                    .add(this, R.string.network_error.toString())
                    .commitAllowingStateLoss()
            }
    }

    /**
     * This overload takes a full Player and the selectable modes, both SINGLE and MULTI by
     * default; the next one needs only an id.
     */
    fun player(
        fragment: Fragment, player: Player, mode: PlayerMode,
        modes: List<PlayerMode> = listOf(PlayerMode.SINGLE, PlayerMode.MULTI)
    ) {
        PlayerDialogFragment.newInstance(player, mode, modes)
            .run {
                fragment.showDialog(this)
            }
    }

    fun player(
        fragment: Fragment, playerId: Int, isLeader: Boolean = false,
        mode: PlayerMode = PlayerMode.SINGLE
    ) {
        PlayerDialogFragment.newInstance(playerId, isLeader, mode)
            .run {
                fragment.showDialog(this)
            }
    }

    fun rankingBadge(
        fragment: Fragment,
        type: RankingType,
        rank: Int,
        isSocialViewHidden: Boolean
    ) {
        BadgeDialogFragment.newInstance(type, rank, isSocialViewHidden)
            .run {
                fragment.showDialog(this)
            }
    }

    fun selectRank(
        fragment: Fragment, opponentPlayerId: Int,
        startGameListener: (String, () -> Unit) -> Unit
    ) {
        SelectRankDialogFragment.newInstance(opponentPlayerId)
            .apply {
                // The listener is set on the instance before showing, so it is in place once the
                // dialog can use it.
                this.startGameListener = startGameListener
            }
            .run {
                fragment.showDialog(this)
            }
    }
}
