/*
 * Wraps a Socket.IO client on the "/multi" namespace for multiplayer quiz rooms. connect() builds
 * a fresh socket from params, adds a bearer-token header hook, registers a handler for each server
 * event and then opens the connection. Handlers parse JSON or positional arguments, update the
 * shared setting and its Player objects in place, and forward to socketManagerCallback; many do
 * nothing when the callback is null, and the player-level ones also do nothing when setting is
 * null. The send methods emit on the current socket and do nothing when it is null. disconnect()
 * turns reconnection off, drops the socket and clears all state through resetStatus().
 */
package com.ixnevel.quiz.multigame

import android.content.Context
import android.content.Intent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.ixnevel.quiz.common.GameMode
import com.ixnevel.quiz.common.GameResultEntity
import com.ixnevel.quiz.item.stamp.Stamp
import com.ixnevel.quiz.model.api.ApiManager
import com.ixnevel.quiz.model.api.Quiz
import com.ixnevel.quiz.multigame.free.RoomEntity
import com.ixnevel.quiz.multigame.lobby.MultiGameMessageEntity
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.utils.toQuery
import com.ixnevel.quiz.utils.trunc
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.engineio.client.Transport
import java.net.URISyntaxException
import java.util.Date
import org.json.JSONObject

/**
 * Holds the Context to resolve the base URL, read the stored access token and send the
 * "multiPlayerNum" broadcasts.
 */
class MultiSocketManager(private val context: Context) {

    /**
     * Most incoming handlers check this before touching state, so while it is null, events that
     * arrive change nothing here.
     */
    var socketManagerCallback: MultiSocketManagerCallback? = null
    /**
     * Filled by the "joinRoom" event, changed in place by the player events, and set back to null
     * by resetStatus().
     */
    var setting: MultiGameSettingEntity? = null
    /**
     * Set only by the "endGame" event.
     */
    var result: GameResultEntity? = null
    /**
     * Encoded into the connection query on each connect(); "joinRoom" adds roomIdToReconnect and
     * connectMode, so a later connect() asks the server to reconnect to that room.
     */
    var params: MutableMap<String, String> = mutableMapOf()
    var mode = GameMode.MATCH
    /**
     * Milliseconds between the last recorded "ping" and the "pong" that followed it.
     */
    var latency: Long = 0
    /**
     * When true, readyToAnswer, sendTimeout, touchedAnswerButton, sendAnswerChar, sendCorrect and
     * sendWrong return without emitting; sendRules sets it from the rules.
     */
    var isViewer: Boolean = false
    var isLeader: Boolean = false

    /**
     * The property already generates a JVM setter with this name and signature, so this explicit
     * setter needs a different JVM name to avoid a clash.
     */
    @JvmName("replaceSocketManagerCallback")
    fun setSocketManagerCallback(callback: MultiSocketManagerCallback?) {
        socketManagerCallback = callback
    }

    private val namespace = "/multi"
    private var socket: Socket? = null
    private var options = IO.Options()
    /**
     * Set by the reconnecting handler and read and cleared by the connect handler, which then
     * reports reconnected().
     */
    private var reconnecting: Boolean = false
    /**
     * Counts finished reconnects; only resetStatus() sets it back to zero.
     */
    private var reconnectAttempts: Int = 0
    private var pingTime: Long = 0
    /**
     * Pairs a "pong" with an earlier "ping" so a pong without a ping is not measured.
     */
    private var pinged: Boolean = false

    fun connect() {
        try {
            // forceNew with multiplex off gives each call its own manager instead of reusing a
            // cached one, and only the websocket transport is allowed.
            options = IO.Options().also {
                it.query = params.toQuery()
                it.forceNew = true
                it.multiplex = false
                it.secure = true
                it.reconnection = true
                it.transports = listOf("websocket").toTypedArray()
            }
            socket = IO.socket("${ApiManager.baseUrl(context).trimEnd('/')}$namespace", options)
        } catch (e: URISyntaxException) {
            return
        }

        val currentSocket = socket ?: return

        // Attach the bearer token to the request headers of every transport
        currentSocket.io().on("transport") { args ->
            (args[0] as Transport).on("requestHeaders") { headers ->
                val map: MutableMap<String, List<String>> = headers[0] as MutableMap<String, List<String>>
                // The token is read again on each requestHeaders event, so a newly stored token is
                // used on the next request; the !! throws if no token is stored.
                val accessToken: String = SharedUtils.string(context, "accessToken")!!
                map["Authorization"] = listOf("Bearer $accessToken")
            }
        }
        // After a reconnect the counter goes up; the first reconnect makes it 1, and the second
        // makes it 2, which closes the socket.
        currentSocket.on(Socket.EVENT_CONNECT) {
            socketManagerCallback?.let {
                it.connected()

                if (reconnecting) {
                    it.reconnected()
                    reconnecting = false
                    reconnectAttempts += 1

                    if (reconnectAttempts >= 2) {
                        currentSocket.disconnect()
                    }
                }
            }
        }?.on(Socket.EVENT_DISCONNECT) { args ->
            val reason = args[0].toString()

            // Only these two reasons notify the callback; other reasons are left to the
            // reconnection handling.
            if (reason == "io client disconnect" || reason == "io server disconnect") {
                socketManagerCallback?.disconnected()
            }
        }?.on(Socket.EVENT_RECONNECTING) {
            // Instead of waiting for the client's own retry, this closes the socket and calls
            // connect() again, which builds a new socket from the current params, including any
            // room to reconnect to.
            socketManagerCallback?.let {
                it.reconnecting()
                reconnecting = true
                currentSocket.disconnect()
                connect()
            }
        }?.on("ping") {
            if (socketManagerCallback == null) {
                return@on
            }
            // Records when the ping arrived, but only while a callback is set.
            pingTime = Date().time
            pinged = true
        }?.on("pong") {
            // Example: a ping at 1000 ms and a pong at 1045 ms give a latency of 45, and pinged is
            // cleared so a second pong is ignored.
            if (!pinged) {
                return@on
            }

            socketManagerCallback?.let {
                latency = Date().time - pingTime
                it.pong(latency)
                pinged = false
            }
        }?.on("joinRoom") { args ->
            socketManagerCallback?.let {
                // The new room id is saved into params before setting is replaced, so any later
                // connect() asks to rejoin this room.
                val newSetting = MultiGameSettingEntity.from(args[0] as JSONObject)
                params["roomIdToReconnect"] = newSetting.roomId
                params["connectMode"] = MultiGameConnectMode.RECONNECT.param
                setting = newSetting
                it.joinedRoom()
            }
        }?.on("leaveRoom") { args ->
            socketManagerCallback?.let {
                it.leaveRoom(Player.newInstance(args[0] as JSONObject))
                // The broadcast is sent only when a callback is set, and it comes after the
                // callback.
                context.sendBroadcast(Intent("multiPlayerNum"))
            }
        }?.on("joinRoomError") { args ->
            socketManagerCallback?.let {
                it.joinRoomError(MultiGameJoinRoomError.from(args[0].toString()))
            }
        }?.on("joinPlayer") { args ->
            if (socketManagerCallback == null) {
                return@on
            }
            // A player whose playerId is already in the list is removed and added again at the
            // end, so a rejoin moves that player last without making a duplicate.
            setting?.let {
                val player = Player.newInstance(args[0] as JSONObject)
                val players = it.players.toMutableList()
                players.indexOfFirst { p -> p.playerId == player.playerId }.let { index ->
                    if (index == -1) {
                        return@let
                    }
                    players.removeAt(index)
                }
                players.add(player)
                it.players = players
                socketManagerCallback?.joinedPlayer()
                context.sendBroadcast(Intent("multiPlayerNum"))
            }
        }?.on("quizName") { args ->
            if (socketManagerCallback == null) {
                return@on
            }
            setting?.let {
                val quizName: String = args[0].toString()
                // The total arrives as the second argument; toInt() throws if its text is not a
                // whole number.
                val totalQuizNum: Int = args[1].toString().toInt()
                it.quizName = quizName
                it.totalQuizNum = totalQuizNum
                socketManagerCallback?.quizName()
            }
        }?.on("description") { args ->
            if (socketManagerCallback == null) {
                return@on
            }
            setting?.let {
                val description: String = args[0].toString()
                // An empty description is stored as null.
                it.description = if (description.isEmpty()) null else description
                socketManagerCallback?.description()
            }
        }?.on("rules") { args ->
            if (socketManagerCallback == null) {
                return@on
            }
            setting?.let {
                val rules = MultiGameRules.from(args[0] as JSONObject)
                // Applies the rules to the players already in the room: the leader becomes a
                // viewer when leader answers are disabled, and every player's life count is reset
                // to wrongLifeNum.
                it.players.forEach { player ->
                    if (player.isLeader) {
                        player.isViewer = !rules.leaderAnswerEnabled
                    }
                    player.lifeNum = rules.wrongLifeNum
                }
                it.rules = rules
                socketManagerCallback?.rules()
            }
        }?.on("message") { args ->
            socketManagerCallback?.let {
                it.message(
                    MultiGameMessageEntity.from(args[0] as JSONObject)
                )
            }
        }?.on("kickedOut") { args ->
            if (socketManagerCallback == null) {
                return@on
            }
            setting?.let {
                val kickedPlayerId: Int = args[0].toString().toInt()
                val players = it.players.toMutableList()
                // The list is replaced only when the id is found, but the callback is called
                // either way.
                players.indexOfFirst { p -> p.playerId == kickedPlayerId }.let { index ->
                    if (index == -1) {
                        return@let
                    }
                    players.removeAt(index)
                    it.players = players
                }
                socketManagerCallback?.kickedOut(kickedPlayerId)
            }
        }?.on("readyToStart") {
            socketManagerCallback?.let {
                it.readyToStart()
            }
        }?.on("readyToMatch") {
            socketManagerCallback?.let {
                it.readyToMatch()
            }
        }?.on("quiz") { args ->
            socketManagerCallback?.let {
                val quiz: Quiz = Quiz.newInstance(args[0] as JSONObject)
                val num: Int = args[1].toString().toInt()
                it.quiz(quiz, num)
            }
        }?.on("touchedAnswerButton") { args ->
            if (socketManagerCallback == null) {
                return@on
            }
            setting?.let {
                val playerId: Int = args[0].toString().toInt()
                val answerableOrder: Int = args[1].toString().toInt()
                val isAnswerable: Boolean = args[2].toString().toBoolean()
                val timeout: Int = args[3].toString().toInt()
                // toList() copies the list, not the players, so setting answerableOrder changes
                // the Player held in setting.
                val player = it.players.toList().find { p -> p.playerId == playerId }
                if (player != null) {
                    player.answerableOrder = answerableOrder
                }
                player?.let {
                    socketManagerCallback?.touchedAnswerButton(
                        it,
                        answerableOrder,
                        isAnswerable,
                        timeout
                    )
                }
            }
        }?.on("opponentAnsweringChar") { args ->
            if (socketManagerCallback == null) {
                return@on
            }
            setting?.let {
                val playerId: Int = args[0].toString().toInt()
                val char: String = args[1].toString()
                it.players.toList().find { p -> p.playerId == playerId }?.let { player ->
                    player.answer = player.answer + char
                    socketManagerCallback?.opponentAnsweringChar(player, char)
                }
            }
        }?.on("correct") { args ->
            if (socketManagerCallback == null) {
                return@on
            }
            setting?.let {
                val playerId: Int = args[0].toString().toInt()
                val point: Int = args[1].toString().toInt()
                it.players.toList().find { p -> p.playerId == playerId }?.let { player ->
                    player.answerType = AnswerType.CORRECT
                    player.point = point
                    socketManagerCallback?.correct(player)
                }
            }
        }?.on("wrong") { args ->
            if (socketManagerCallback == null) {
                return@on
            }
            setting?.let {
                val playerId: Int = args[0].toString().toInt()
                val point: Int = args[1].toString().toInt()
                val lifeNum: Int = args[2].toString().toInt()
                val isDead: Boolean = args[3].toString().toBoolean()
                // Point, life count and isDead are all overwritten with the server's values before
                // the callback.
                it.players.toList().find { p -> p.playerId == playerId }?.let { player ->
                    player.answerType = AnswerType.WRONG
                    player.point = point
                    player.lifeNum = lifeNum
                    player.isDead = isDead
                    socketManagerCallback?.wrong(player)
                }
            }
        }?.on("timeout") {
            socketManagerCallback?.let {
                it.timeout()
            }
        }?.on("endGame") { args ->
            socketManagerCallback?.let {
                result = GameResultEntity.from(args[0] as JSONObject)
                it.endGame()
            }
        }?.on("suddenDeath") { args ->
            socketManagerCallback?.let {
                val quiz: Quiz = Quiz.newInstance(args[0] as JSONObject)
                val num: Int = args[1].toString().toInt()
                it.suddenDeath(quiz, num)
            }
        }?.on("suddenDeathWrong") { args ->
            if (socketManagerCallback == null) {
                return@on
            }
            setting?.let {
                val playerId: Int = args[0].toString().toInt()
                val lifeNum: Int = args[1].toString().toInt()
                val isDead: Boolean = args[2].toString().toBoolean()
                it.players.toList().find { p -> p.playerId == playerId }?.let { player ->
                    player.answerType = AnswerType.WRONG
                    // Points are set to zero only when the player is out; a wrong answer that
                    // leaves the player alive keeps the points.
                    if (isDead) {
                        player.point = 0
                    }
                    player.lifeNum = lifeNum
                    player.isDead = isDead
                    socketManagerCallback?.suddenDeathWrong(player)
                }
            }
        }?.on("stamp") { args ->
            if (socketManagerCallback == null) {
                return@on
            }
            setting?.let {
                val playerId: Int = args[0].toString().toInt()
                val stampString: String = args[1].toString()
                it.players.toList().find { p -> p.playerId == playerId }?.let { player ->
                    socketManagerCallback?.stamp(player, Stamp(stampString, false))
                }
            }
        }?.on("manualQuiz") { args ->
            socketManagerCallback?.let {
                // A first argument that is not a JSONObject gives a null quiz, which is still
                // passed on with its number.
                val quiz: Quiz? = (args[0] as? JSONObject)?.let { json -> Quiz.newInstance(json) }
                val num: Int = args[1].toString().toInt()
                it.manualQuiz(quiz, num)
            }
        }?.on("manualTouchedAnswerButton") { args ->
            if (socketManagerCallback == null) {
                return@on
            }
            setting?.let {
                val playerId: Int = args[0].toString().toInt()
                it.players.toList().find { p -> p.playerId == playerId }?.let { player ->
                    socketManagerCallback?.manualTouchedAnswerButton(player)
                }
            }
        }?.on("publicRoom") { args ->
            socketManagerCallback?.publicRoom(
                RoomEntity.from(args[0] as JSONObject)
            )
        }?.on("privateRoom") { args ->
            socketManagerCallback?.privateRoom(
                args[0].toString()
            )
        }?.on("updateRoom") { args ->
            socketManagerCallback?.updateRoom(
                RoomEntity.from(args[0] as JSONObject)
            )
        }?.on("startRoom") { args ->
            socketManagerCallback?.startRoom(
                RoomEntity.from(args[0] as JSONObject)
            )
        }

        // Opens the connection only after every handler is registered, so an early event such as
        // "joinRoom" has a handler.
        currentSocket.connect()
    }

    fun disconnect() {
        socket ?: return

        // Reconnection is turned off first, so the manager does not try to reconnect after this
        // deliberate close.
        socket?.io()?.reconnection(false)
        socket?.disconnect()
        socket = null
        resetStatus()
    }

    /**
     * Returns every field to its starting value except socketManagerCallback, which the caller
     * keeps.
     */
    private fun resetStatus() {
        setting = null
        result = null
        params.clear()
        options = IO.Options()
        reconnecting = false
        reconnectAttempts = 0
        pingTime = 0
        pinged = false
        latency = 0
        isViewer = false
        isLeader = false
    }

    fun sendQuizMode(mode: MultiQuizzesMode, completion: (success: Boolean) -> Unit) {
        socket?.let {
            // Modes other than Original send a quizListId of 0 and an isShuffled of false.
            val quizListId: Int =
                if (mode is MultiQuizzesMode.Original) (mode as MultiQuizzesMode.Original).quizListId else 0
            val isShuffled: Boolean =
                if (mode is MultiQuizzesMode.Original) (mode as MultiQuizzesMode.Original).isShuffled else false
            // The completion reports success when the acknowledgement brings back at least one
            // argument.
            socket?.emit("quizMode", mode.getParam(), quizListId, isShuffled, Ack {
                completion(it.isNotEmpty())
            })
        }
    }

    fun sendRules(rules: MultiGameRules) {
        socket?.let {
            // isViewer changes here only when a socket exists, before the rules are sent.
            isViewer = !rules.leaderAnswerEnabled
            // A new Moshi instance is built on each call to turn the rules into a JSON string.
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<MultiGameRules> =
                moshi.adapter(MultiGameRules::class.java)

            try {
                it.emit("rules", jsonAdapter.toJson(rules))
            } catch (e: Error) {
                return
            }
        }
    }

    fun sendMessage(message: String) {
        // The message passes through trunc with a limit of 100 before it is emitted.
        socket?.emit("message", trunc(message, 100))
    }

    fun kickOut(playerId: Int, completion: (success: Boolean) -> Unit) {
        socket?.let {
            // As with the other acknowledged sends, success means the acknowledgement carried at
            // least one argument.
            it.emit("kickOut", playerId, Ack { args -> completion(args.isNotEmpty()) })
        }
    }

    fun startGame() {
        socket?.emit("startGame")
    }

    fun readyToMatch() {
        socket?.emit("readyToMatch")
    }

    fun readyToAnswer() {
        // Viewers do not send answer events; this check repeats in each answer method below.
        if (isViewer) {
            return
        }

        socket?.emit("readyToAnswer")
    }

    fun sendTimeout() {
        if (isViewer) {
            return
        }

        socket?.emit("timeout")
    }

    fun touchedAnswerButton(questionLength: Int) {
        if (isViewer) {
            return
        }

        socket?.emit("touchedAnswerButton", questionLength)
    }

    fun sendAnswerChar(char: String) {
        if (isViewer) {
            return
        }

        socket?.emit("answerChar", char)
    }

    fun sendCorrect(quizId: Int) {
        if (isViewer) {
            return
        }

        socket?.emit("correct", quizId)
    }

    fun sendWrong(quizId: Int) {
        if (isViewer) {
            return
        }

        socket?.emit("wrong", quizId)
    }

    fun sendStamp(stamp: Stamp) {
        socket?.emit("stamp", stamp.name)
    }

    fun sendManualNextQuiz() {
        socket?.emit("manualNextQuiz")
    }

    fun manualTouchedAnswerButton() {
        socket?.emit("manualTouchedAnswerButton")
    }

    /**
     * The event is sent with the quiz id when there is one and with no argument when it is null.
     */
    fun sendManualCorrect(quizId: Int?) {
        socket?.let {
            if (quizId != null) {
                it.emit("manualCorrect", quizId)
            } else {
                it.emit("manualCorrect")
            }
        }
    }

    fun sendManualWrong(quizId: Int?) {
        socket?.let {
            if (quizId != null) {
                it.emit("manualWrong", quizId)
            } else {
                it.emit("manualWrong")
            }
        }
    }

    fun sendQuestionEnd(quizNum: Int) {
        socket?.emit("questionEnd", quizNum)
    }

    fun sendPublicRoom(isPublic: Boolean, completion: (success: Boolean) -> Unit) {
        socket?.let {
            // The completion runs only if a socket exists when this is called.
            it.emit("publicRoom", isPublic, Ack { args -> completion(args.isNotEmpty()) })
        }
    }

    fun sendDescription(description: String) {
        // The description passes through trunc with a limit of 1000 before it is emitted.
        socket?.emit("description", trunc(description, 1000))
    }

    fun joinRoom(roomId: String) {
        socket?.emit("joinRoom", roomId)
    }

    fun createRoom(roomId: String, gameMode: MultiGameMode) {
        // Sends the mode as its param value; the server's reply comes in through the "joinRoom" or
        // "joinRoomError" handler.
        socket?.emit("createRoom", roomId, gameMode.param)
    }
}
