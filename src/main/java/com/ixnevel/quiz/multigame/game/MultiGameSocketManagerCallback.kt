/*
 * Hands each multiplayer game event from the base callback to the main thread of the activity
 * hosting the game fragment. Every override packs its arguments and this callback into a small
 * Runnable and passes it to runOnUiThread, so the actual screen work lives in those Runnable
 * classes. If lifecycleActivity is null, the event is silently dropped and nothing runs.
 */
package com.ixnevel.quiz.multigame.game

import androidx.fragment.app.FragmentActivity
import com.ixnevel.quiz.utils.lifecycleActivity
import com.ixnevel.quiz.item.stamp.Stamp
import com.ixnevel.quiz.model.api.Quiz
import com.ixnevel.quiz.multigame.MultiSocketManagerCallback
import com.ixnevel.quiz.online.Player

/**
 * The fragment is internal, so the Runnables built here can reach it through the callback instance
 * they receive.
 */
class MultiGameSocketManagerCallback(internal val fragment: MultiGameFragment) : MultiSocketManagerCallback() {

    override fun reconnecting() {
        // runOnUiThread runs the Runnable at once when already on the main thread and otherwise
        // queues it, so events keep the order in which they arrive.
        fragment.lifecycleActivity?.runOnUiThread(SocketManagerCallbackReconnecting(this))
    }

    override fun reconnected() {
        fragment.lifecycleActivity?.runOnUiThread(SocketManagerCallbackReconnected(this))
    }

    override fun joinedRoom() {
        fragment.lifecycleActivity?.runOnUiThread(JoinedRoomRunnable(this))
    }

    override fun leaveRoom(player: Player) {
        fragment.lifecycleActivity?.runOnUiThread(SocketManagerCallbackLeaveRoom(this, player))
    }

    override fun disconnected() {
        fragment.lifecycleActivity?.runOnUiThread(DisconnectedRunnable(this))
    }

    override fun quiz(quiz: Quiz, currentNum: Int) {
        fragment.lifecycleActivity?.runOnUiThread(SocketManagerCallbackQuiz(this, quiz, currentNum))
    }

    override fun touchedAnswerButton(player: Player, order: Int, isLast: Boolean, questionLength: Int) {
        fragment.lifecycleActivity?.runOnUiThread(TouchedAnswerButtonRunnable(this, player, order, isLast, questionLength))
    }

    override fun opponentAnsweringChar(player: Player, char: String) {
        // Only the player is forwarded; the char argument is not passed to the Runnable.
        fragment.lifecycleActivity?.runOnUiThread(SocketManagerCallbackOpponentAnsweringChar(this, player))
    }

    override fun correct(player: Player) {
        fragment.lifecycleActivity?.runOnUiThread(CorrectAnswerRunnable(this, player))
    }

    override fun wrong(player: Player) {
        fragment.lifecycleActivity?.runOnUiThread(WrongRunnable(this, player))
    }

    override fun timeout() {
        fragment.lifecycleActivity?.runOnUiThread(TimeoutRunnable(this))
    }

    override fun endGame() {
        fragment.lifecycleActivity?.runOnUiThread(EndGameRunnable(this))
    }

    /**
     * Sudden death forwards the same quiz and currentNum pair as quiz(), but to a separate
     * Runnable.
     */
    override fun suddenDeath(quiz: Quiz, currentNum: Int) {
        fragment.lifecycleActivity?.runOnUiThread(SuddenDeathRunnable(this, quiz, currentNum))
    }

    override fun suddenDeathWrong(player: Player) {
        fragment.lifecycleActivity?.runOnUiThread(SuddenDeathWrongRunnable(this, player))
    }

    override fun stamp(player: Player, stamp: Stamp) {
        fragment.lifecycleActivity?.runOnUiThread(SocketManagerCallbackStamp(this, player, stamp))
    }

    /**
     * Only the numeric player id arrives here, not a Player object.
     */
    override fun kickedOut(playerId: Int) {
        fragment.lifecycleActivity?.runOnUiThread(KickedOutRunnable(this, playerId))
    }

    /**
     * The latency value is forwarded unchanged.
     */
    override fun pong(latency: Long) {
        fragment.lifecycleActivity?.runOnUiThread(SocketManagerCallbackPong(this, latency))
    }

}
