/*
 * Handles a correct answer by a player. It refreshes the fragment's player list, updates the local
 * player's own answer when the ids match, passes the player to the answer fragment and plays the
 * correct-answer sound.
 */
package com.ixnevel.quiz.multigame.game

import com.ixnevel.quiz.model.sound.Sound
import com.ixnevel.quiz.utils.lifecycleActivity
import com.ixnevel.quiz.model.sound.SoundManager
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.online.Player

internal class CorrectAnswerRunnable(private val callback: MultiGameSocketManagerCallback, private val player: Player): Runnable {
    override fun run() {
        if (!callback.fragment.isAdded) {
            return
        }
        val activity = callback.fragment.lifecycleActivity as? MultiGameActivity ?: return
        val setting = activity.socketManager?.setting ?: return
        // Viewers are dropped, so the adapter lists only players taking part.
        val players = setting.players.toList().filter {
            !it.isViewer
        }
        callback.fragment.adapter.items = players
        if (player.playerId == callback.fragment.myPlayerId) {
            callback.fragment.setMyPlayerAnswer(player)
        }
        callback.fragment.multiGameAnswerFragment.updatePlayer(player)
        SoundManager.playSe(Sound.CORRECT)
    }

}
