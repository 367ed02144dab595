/*
 * Receives the events a multiplayer socket connection reports: connection state, room joins and
 * updates, quiz delivery, answering, stamps, chat, setting changes, kicks, join errors and
 * latency. Every method is open with an empty body, so a subclass overrides only the events it
 * handles.
 */
package com.ixnevel.quiz.multigame

import com.ixnevel.quiz.item.stamp.Stamp
import com.ixnevel.quiz.model.api.Quiz
import com.ixnevel.quiz.multigame.free.RoomEntity
import com.ixnevel.quiz.multigame.lobby.MultiGameMessageEntity
import com.ixnevel.quiz.online.Player

abstract class MultiSocketManagerCallback {

    open fun connected() {}

    open fun disconnected() {}
    open fun reconnecting() {}
    open fun reconnected() {}

    open fun joinedRoom() {}

    open fun joinedPlayer() {}

    open fun leaveRoom(player: Player) {}
    open fun publicRoom(room: RoomEntity) {}
    open fun startRoom(room: RoomEntity) {}
    open fun updateRoom(room: RoomEntity) {}
    open fun privateRoom(roomId: String) {}

    open fun quiz(quiz: Quiz, currentNum: Int) {}
    /**
     * Unlike quiz, the quiz argument here may be null.
     */
    open fun manualQuiz(quiz: Quiz?, currentNum: Int) {}
    open fun manualTouchedAnswerButton(player: Player) {}
    open fun suddenDeath(quiz: Quiz, currentNum: Int) {}

    /**
     * Besides the player, this passes an order number, an isLast flag and a question length.
     */
    open fun touchedAnswerButton(player: Player, order: Int, isLast: Boolean, questionLength: Int) {}
    // Some character was typed
    open fun opponentAnsweringChar(player: Player, char: String) {}
    // Correct Answer
    open fun correct(player: Player) {}
    // Wrong Answer
    open fun wrong(player: Player) {}
    // Player who answers wrong in like a Suden Death Rule
    open fun suddenDeathWrong(player: Player) {}
    open fun endGame() {}

    open fun stamp(player: Player, stamp: Stamp) {}

    open fun timeout() {}

    open fun readyToStart() {}

    open fun readyToMatch() {}

    open fun message(message: MultiGameMessageEntity) {}

    // Change Room Setting
    open fun quizName() {}

    /**
     * Like quizName, these setting-change events carry no arguments, so the new value is not
     * delivered with them.
     */
    open fun description() {}

    open fun rules() {}

    /**
     * Only the player's id is passed, not a Player object.
     */
    open fun kickedOut(playerId: Int) {}

    open fun joinRoomError(error: MultiGameJoinRoomError) {}

    open fun pong(latency: Long) {}
}
