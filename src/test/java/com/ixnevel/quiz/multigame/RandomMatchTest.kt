/*
 * A random team match with a match size of 4: the app and two waiting bots make 3, so the lobby
 * waits. A late third bot must show in the count and the list before the game starts. The test
 * then checks that every player sent readyToMatch, and that a stamp reaches all players, including
 * its sender.
 */
package com.ixnevel.quiz.multigame

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.multigame.lobby.MultiLobbyFragment
import com.ixnevel.quiz.playUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.server.match

class RandomMatchTest : MultiGameScreens() {
    @Test
    fun randomTeamMatchGathersPlayersThenOpensTheGame() {
        // With a match size of 4, the app and two bots make only 3, so the game cannot start until
        // one more joins.
        server.edit { match.matchSize = 4 }
        openLobby()
        playUntil { game.supportFragmentManager.findFragmentById(R.id.multiGameContainer) is MultiLobbyFragment && text(R.id.playerNumTextView) == "3" }
        // A player who joins after the app is counted and listed in its lobby.
        bots = bots + Bot(server, "Rival3")
        playUntil { text(R.id.playerNumTextView) == "4" && view<RecyclerView>(R.id.recyclerView).adapter?.itemCount == 4 }
        playUntil { text(R.id.waitingTextView) == game.getString(R.string.game_start_soon) }
        waitQuiz(1)
        // Each of the four players sent readyToMatch once.
        assertEquals(4, server.hub.events.count { it.startsWith("/multi readyToMatch") })
        assertTrue(server.calls.any { it.startsWith("GET /quiz/player/") })
        // A stamp reaches everyone in the room, its sender too.
        game.findViewById<View>(R.id.stampButton1).performClick()
        // Every bot gets stamp 1, and the app shows a view tagged "stamp1".
        playUntil { bots.all { b -> b.got.any { it.startsWith("stamp 1,") } } && game.findViewById<View>(R.id.contentView).findViewWithTag<View>("stamp1") != null }
    }
}
