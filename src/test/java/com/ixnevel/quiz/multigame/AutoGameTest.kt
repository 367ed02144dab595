package com.ixnevel.quiz.multigame

import android.view.View
import com.ixnevel.quiz.R
import com.ixnevel.quiz.multigame.game.MultiGameRulesFragment
import com.ixnevel.quiz.playUntil
import com.ixnevel.quiz.player.PlayerDialogFragment
import org.junit.Assert.assertTrue
import org.junit.Test

class AutoGameTest : MultiGameScreens() {
    @Test
    fun autoGameBuzzAnswerPointsLivesReachAndRules() {
        openGame("endGamePoint" to 2, "firstWrongPoint" to -1, "wrongLifeNum" to 1)
        val (rival1, rival2) = bots
        rival1.buzz("ふじ")
        playUntil { shows("ふじ") } // the rival's answer as it is typed
        rival1.judge(right = false) // its one life gone: dead
        waitQuiz(2)
        appAnswers()
        playUntil { text(R.id.myPointTextView) == "1" }
        assertTrue(rival2.got.contains("wrong ${rival1.id},-1,0,true"))
        assertTrue(server.hub.events.contains("/multi correct [9002]"))
        playUntil { view<View>(R.id.reachContainer).visibility == View.VISIBLE } // 1 point from the end
        waitQuiz(3)
        appAnswers(right = false) // its one life gone: the buzzer goes
        playUntil { view<View>(R.id.quizButton).visibility == View.INVISIBLE }
        view<View>(R.id.ruleButton).performClick()
        opens(MultiGameRulesFragment::class.java)
        view<View>(R.id.myPlayerView).performClick()
        opens(PlayerDialogFragment::class.java)
    }

    @Test
    fun aDropAfterAReconnectStillEndsTheGame() {
        openGame()
        val connections = server.socketConnections.get()
        server.dropSockets() // the app reconnects: the reconnect wait ends
        playUntil { server.socketConnections.get() > connections }
        val reconnected = System.currentTimeMillis()
        playUntil { System.currentTimeMillis() - reconnected > 2000 }
        server.stop() // down for good: after a 20 s wait the game ends
        playUntil(40_000) { game.isFinishing }
    }
}
