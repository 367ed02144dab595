/*
 * Receives the server events that SocketManager forwards; each method has an empty default, so a
 * subclass overrides only the events it handles.
 */
package com.ixnevel.quiz.online

abstract class SocketManagerCallback {

    // 再接続
    open fun reconnected() {}

    /**
     * Called before SocketManager closes and reopens its socket.
     */
    open fun reconnecting() {}

    /**
     * Reached both from "disconnect", only while disconnectable is true, and from "error".
     */
    open fun disconnected() {}

    open fun findOpponent(opponent: Player) {
    }

    // 相手がいなかった場合
    open fun opponentNotFound() {
    }

    // 対戦相手が退室した
    open fun leaveOpponent() {
    }

    // サーバーから問題を受信した
    open fun receivedQuestion() {
    }

    // 次の問題になる
    open fun nextQuestion() {
    }

    // 対戦相手の答えるボタンへのタッチを受信
    open fun opponentTouchedAnswerButton(milliseconds: Int, questionLength: Int) {
    }

    /**
     * Called on the server's "answerEnabled" event.
     */
    open fun answerEnabled() {
    }

    /**
     * By this call the manager's gameResult, winnings and result are already set.
     */
    open fun endGame() {
    }

    open fun opponentAnswering() {
    }

    open fun opponentAnsweringChar(character: String) {
    }

    open fun opponentAnswerCorrectly(score: Int) {
    }

    open fun opponentAnswerWrongly(score: Int) {
    }

    open fun opponentSendStamp(name: String) {
    }

    open fun timeout() {
    }

    // pong受信時の通信時間(ping送信からpong受信までの時間)
    open fun pong(latency: Long) {
    }
}
