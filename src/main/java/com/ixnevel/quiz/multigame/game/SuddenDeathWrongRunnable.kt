/*
 * Handles a wrong answer during sudden death. It refreshes the visible player list from the socket
 * manager setting and updates the local player's answer when the wrong answer is theirs. It also
 * animates the quiz button if that player is now dead. Only while the answer fragment's view is
 * visible does it close the answer view, play the wrong sound and resume the round.
 */
package com.ixnevel.quiz.multigame.game

import android.view.View
import com.ixnevel.quiz.utils.lifecycleActivity

import com.ixnevel.quiz.model.sound.Sound
import com.ixnevel.quiz.model.sound.SoundManager
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.online.Player

internal class SuddenDeathWrongRunnable(private val callback: MultiGameSocketManagerCallback, private val player: Player): Runnable {

    override fun run(){
        if (!callback.fragment.isAdded) return
        (callback.fragment.lifecycleActivity as? MultiGameActivity)?.let { gameActivity ->
            gameActivity.socketManager?.let { socketManager ->
                socketManager.setting?.let { setting ->
                    callback.fragment.adapter.items = setting.players.filter { !it.isViewer }
                    // 自分の回答を更新
                    if (player.playerId == callback.fragment.myPlayerId) {
                        callback.fragment.setMyPlayerAnswer(player)
                        // A dead local player is out of the sudden death, so the quiz button is
                        // animated.
                        if (player.isDead) {
                            callback.fragment.animateQuizButton()
                        }
                    }

                    // 回答画面が表示されていたら
                    if (callback.fragment.multiGameAnswerFragment.view?.visibility == View.VISIBLE) {
                        // The timer is reset before the answer view is torn down and restarted
                        // after the sound, so the question continues for the remaining players.
                        callback.fragment.resetTimer()
                        callback.fragment.multiGameAnswerFragment.updatePlayer(player)
                        callback.fragment.multiGameAnswerFragment.resetPlayers()
                        callback.fragment.multiGameAnswerFragment.hideAnswerView()
                        SoundManager.playSe(Sound.WRONG)
                        callback.fragment.restartTimer()
                        // The quiz button is re-enabled only if this client has not sent a
                        // timeout; TouchedAnswerButtonRunnable sets didSendTimeout when the last
                        // player buzzes outside sudden death.
                        if (!callback.fragment.didSendTimeout) {
                            callback.fragment.quizButtonEnabled = true
                        }
                        callback.fragment.touchedAnswerButton = false
                    }
                }
            }
        }
    }
}
