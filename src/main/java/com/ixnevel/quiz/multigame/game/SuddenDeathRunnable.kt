/*
 * Starts a sudden-death round on the game screen. It reads the shared player list from the
 * activity's socket manager setting, ranks it, clears each player's answer state, and writes it
 * back to the setting, the adapter and the player-count label. Winners are the non-viewer, living
 * players tied on the top score. If the local player is not one of them, the socket manager is
 * switched to viewer mode. The quiz is then shown, after the sudden-death announcement only the
 * first time, since isSuddenDeath is set once it has been shown.
 */
package com.ixnevel.quiz.multigame.game

import android.widget.TextView
import com.ixnevel.quiz.utils.lifecycleActivity

import com.ixnevel.quiz.R
import com.ixnevel.quiz.model.api.Quiz
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.utils.dismissProgressDialog

internal class SuddenDeathRunnable(private val callback: MultiGameSocketManagerCallback,
                                   private val quiz: Quiz,
                                   private val currentNum: Int): Runnable {
    override fun run(){
        if (!callback.fragment.isAdded) return
        (callback.fragment.lifecycleActivity as? MultiGameActivity)?.let { gameActivity ->
            gameActivity.socketManager?.let { socketManager ->
                socketManager.setting?.let { setting ->
                    val players = setting.players.toMutableList()
                    // maxOrNull is null only when the player list is empty, so an empty list skips
                    // the whole update; the top score is taken before sorting, which does not
                    // change it.
                    players.map { it.point }.maxOrNull()?.let { maxPoint ->
                        dismissProgressDialog(callback.fragment)
                        callback.fragment.currentQuiz = quiz
                        callback.fragment.currentQuizNum = currentNum
                        // Sorts by highest point first, then living before dead (descending on
                        // !isDead puts true first), then ascending playerId; e.g. points 5 (dead),
                        // 5, 3 become 5 (living), 5 (dead), 3.
                        players.sortWith(compareByDescending<Player> { it.point }.thenByDescending { !it.isDead }.thenBy { it.playerId })
                        for (player in players) {
                            player.answerType = null
                            player.answerableOrder = null
                            player.answer = ""
                        }
                        callback.fragment.adapter.items = players.filter { !it.isViewer }
                        callback.fragment.updateMyPlayerView()

                        // Stores the sorted, cleared list back into the setting so later handlers
                        // read this order and the reset answers.
                        setting.players = players
                        callback.fragment.requireView().findViewById<TextView>(R.id.playerNumTextView).text = callback.fragment.getString(R.string.people).format(players.filter { !it.isViewer }.size)
                        val winners = players.filter { !it.isViewer && !it.isDead && it.point == maxPoint }
                        // The local player is not among the winners, so from here they only watch
                        // the sudden death.
                        if (winners.firstOrNull { it.playerId == callback.fragment.myPlayerId } == null) {
                            callback.fragment.animateQuizButton()
                            socketManager.isViewer = true
                        }

                        if (callback.fragment.isSuddenDeath) {
                            // すでにサドンデスモードのとき
                            callback.fragment.showQuiz()
                        } else {
                            // サドンデス + クイズを表示
                            callback.fragment.showSuddenDeath(winners) {
                                // The announcement callback can run after the fragment is
                                // detached, so the check is repeated here.
                                if (!callback.fragment.isAdded) return@showSuddenDeath
                                callback.fragment.showQuiz()
                            }
                            callback.fragment.isSuddenDeath = true
                        }
                    }
                }
            }
        }
    }

}
