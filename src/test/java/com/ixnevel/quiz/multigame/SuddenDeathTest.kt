/*
 * A game with two slots, an end at 1 point and one life. rival1 and the app both score on quiz 1,
 * so the tie starts sudden death. rival1 then answers wrong there, and the app's right answer wins
 * the game.
 */
package com.ixnevel.quiz.multigame

import android.view.View
import com.ixnevel.quiz.R
import com.ixnevel.quiz.multigame.result.MultiGameResultFragment
import com.ixnevel.quiz.playUntil
import org.junit.Assert.assertEquals
import org.junit.Test

class SuddenDeathTest : MultiGameScreens() {
    @Test
    fun tiedLeadersPlaySuddenDeathUntilOneWins() {
        openGame("answerableNum" to 2, "endGamePoint" to 1, "wrongLifeNum" to 1)
        val (rival1, rival2) = bots
        rival1.buzz()
        // rival1's buzz has reached rival2, so rival1 holds the first slot before the app buzzes.
        playUntil { rival2.got.contains("touchedAnswerButton ${rival1.id},1,false,3") }
        appAnswers()
        rival1.judge(right = true) // 1 point each
        playUntil { view<View>(R.id.suddenDeathContainer).visibility == View.VISIBLE }
        waitQuiz(2)
        rival1.buzz()
        // No timeout is sent, because sudden death uses none.
        rival1.judge(right = false, timeout = false)
        playUntil { rival2.got.contains("suddenDeathWrong ${rival1.id},0,true") }
        appAnswers()
        playUntil { game.supportFragmentManager.findFragmentById(R.id.multiGameContainer) is MultiGameResultFragment }
        assertEquals("Player1", text(R.id.player1NameTextView))
        // The app scored once on quiz 1 and once in sudden death.
        assertEquals("2", text(R.id.player1PointTextView))
    }
}
