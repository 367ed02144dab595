/*
 * One team-match game with two answer slots: rival1 takes the first slot for 3 points, the app
 * takes the second for 1, rival2 finds no slot left, and rival2 leaving then lets the game go on.
 */
package com.ixnevel.quiz.multigame

import com.ixnevel.quiz.R
import com.ixnevel.quiz.playUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class BuzzOrderTest : MultiGameScreens() {
    @Test
    fun buzzOrderGivesSlotsAndPointsAndALeaverIsNoLongerAwaited() {
        // idle = true makes rival2 a Bot that never sends timeout, so quiz 1 stays open waiting
        // for it.
        openGame("answerableNum" to 2, "firstCorrectPoint" to 3, "correctPoint" to 1, idle = true)
        val (rival1, rival2) = bots
        rival1.buzz()
        rival1.judge(right = true) // the first right answer
        playUntil { rival2.got.contains("touchedAnswerButton ${rival1.id},1,false,3") && rival2.got.contains("correct ${rival1.id},3") }
        appAnswers() // the second and last slot, a later right answer
        assertEquals("2", text(R.id.answerPlayerOrderTextView))
        rival2.buzz() // no slot left
        playUntil { text(R.id.myPointTextView) == "1" && server.hub.events.count { it == "/multi timeout []" } == 2 }
        // Still quiz 1, because rival2 has not sent its timeout.
        assertEquals(1, server.edit { room().currentQuizNum }) // rival2 has not timed out
        // After the disconnect the server stops waiting for rival2, so quiz 2 can begin.
        rival2.socket.disconnect()
        waitQuiz(2)
        assertTrue(rival1.got.any { it.startsWith("leaveRoom") })
        // rival2's late buzz was never announced to the others.
        assertTrue(rival2.got.none { it.startsWith("touchedAnswerButton ${rival2.id}") })
    }
}
