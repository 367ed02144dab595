/*
 * Runnable that applies an incoming quiz. It stores the quiz and its number, then sorts and resets
 * the shared player list and refreshes the list and count views. It shows the quiz either directly
 * or after announcing players who are one answer from winning. It also ends sudden-death mode for
 * the local player.
 */
package com.ixnevel.quiz.multigame.game

import android.widget.TextView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.model.api.Quiz
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.utils.dismissProgressDialog

class SocketManagerCallbackQuiz(private val callback: MultiGameSocketManagerCallback,
                                private val quiz: Quiz,
                                private val currentNum: Int) : Runnable {
    override fun run() {
        val fragment = callback.fragment
        if (!fragment.isAdded) {
            return
        }
        val activity = fragment.activity as? MultiGameActivity ?: return
        val socketManager = activity.socketManager ?: return
        val setting = socketManager.setting ?: return
        dismissProgressDialog(fragment)
        fragment.currentQuiz = quiz
        fragment.currentQuizNum = currentNum
        val players = setting.players.toMutableList()
        // The sorted copy puts the highest point first, breaks ties by more lives, and then puts
        // living players before dead ones.
        val comparator: Comparator<Player> =
                compareByDescending<Player> {
                    it.point
                }.thenByDescending {
                    it.lifeNum
                }.thenBy {
                    it.isDead
                }

        players.sortWith(comparator)
        players.forEach { player ->
            player.answerType = null
            player.answerableOrder = null
            player.answer = ""
        }

        fragment.adapter.items = players.filter { !it.isViewer }
        fragment.updateMyPlayerView()

        // The sorted, reset list replaces the setting's list.
        setting.players = players

        fragment.requireView().findViewById<TextView>(R.id.playerNumTextView).text = String.format(fragment.getString(R.string.people), players.count { !it.isViewer })
        // This is the most one correct answer can give. For example, with firstCorrectPoint 3 and
        // correctPoint 1 it is 3, so a player at 8 with endGamePoint 10 is announced (10-8=2 <=
        // 3).
        val secondMaxPoint = maxOf(setting.rules.firstCorrectPoint, setting.rules.correctPoint)
        // Players who can reach the end-game point with one more correct answer
        val reachPlayers =  players
                .filter {
                    !it.isViewer && !it.isDead && setting.rules.endGamePoint - it.point <= secondMaxPoint
                }

        if (reachPlayers.isEmpty()) {
            fragment.showQuiz()
        } else {
            // The quiz appears only after the announcement finishes, and only if the fragment is
            // still added.
            fragment.showReach(reachPlayers) {
                if (!fragment.isAdded) return@showReach
                fragment.showQuiz()
            }
        }
        players.find { it.playerId == fragment.myPlayerId }?.let {
            // Only a living, non-viewer local player gets the quiz button back and leaves viewer
            // mode. The sudden-death flag is cleared whenever the local player is found.
            if (fragment.isSuddenDeath && !it.isViewer && !it.isDead) {
                fragment.animateQuizButton(true, false)
                socketManager.isViewer = false
            }
            fragment.isSuddenDeath = false
        }
    }
}
