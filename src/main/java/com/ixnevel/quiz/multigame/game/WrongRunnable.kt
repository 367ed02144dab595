/*
 * Handles a wrong answer. It refreshes the adapter with the non-viewer players from the socket
 * manager setting and updates the local answer when it is the local player's. It then updates that
 * player in the answer fragment and plays the wrong sound. Unlike SuddenDeathWrongRunnable, it
 * does not touch the timer or the answer view.
 */
package com.ixnevel.quiz.multigame.game

import com.ixnevel.quiz.model.sound.Sound
import com.ixnevel.quiz.utils.lifecycleActivity
import com.ixnevel.quiz.model.sound.SoundManager
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.online.Player

internal class WrongRunnable(private val callback: MultiGameSocketManagerCallback, private val player: Player): Runnable {

    override fun run() {
        if (!callback.fragment.isAdded) return
        (callback.fragment.lifecycleActivity as? MultiGameActivity)?.let { gameActivity ->
            gameActivity.socketManager?.let { socketManager ->
                socketManager.setting?.let { setting ->
                    callback.fragment.adapter.items = setting.players.filter { !it.isViewer }
                    // 自分の回答を更新
                    if (player.playerId == callback.fragment.myPlayerId) {
                        callback.fragment.setMyPlayerAnswer(player)
                    }
                    callback.fragment.multiGameAnswerFragment.updatePlayer(player)
                    SoundManager.playSe(Sound.WRONG)
                    // Animates the quiz button only when the wrong answer left the local player
                    // dead.
                    if (player.playerId == callback.fragment.myPlayerId && player.isDead) {
                        callback.fragment.animateQuizButton()
                    }
                }
            }
        }
    }
}
