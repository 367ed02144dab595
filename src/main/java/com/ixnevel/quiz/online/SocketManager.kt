/*
 * Runs one two-player quiz match over a Socket.IO connection to the "/single" namespace of the API
 * host. connect() builds a fresh socket from params, adds a bearer token to each transport
 * request, and registers handlers that turn server events into state changes (quizzes,
 * currentQuizNum, result fields) and calls on socketManagerCallback. The other public methods emit
 * the local player's actions over the same socket. Most handlers do nothing while
 * socketManagerCallback is null, so it should be set before connect(). disconnect() closes the
 * socket and resets all match state through resetStatus().
 */
package com.ixnevel.quiz.online

import android.content.Context
import com.ixnevel.quiz.common.GameResultEntity
import com.ixnevel.quiz.model.api.ApiManager
import com.ixnevel.quiz.model.api.Quiz
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.utils.toQuery
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.engineio.client.Transport
import java.net.URISyntaxException
import java.util.ArrayList
import java.util.Date
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SocketManager(internal val context: Context) {
    /**
     * Set when the "ping" event fires and read by the "pong" handler to compute latency.
     */
    private var pingTime: Long = 0
    /**
     * 通信時間(ping送信→pong受信までの時間)
     */
    @get:SuppressWarnings("unused")
    var latency: Long = 0
        private set

    /**
     * Appended after trimEnd strips every trailing '/' from the base URL, so exactly one slash
     * separates host part and namespace.
     */
    private val namespace = "/single"
    /**
     * Appended to by "sendQuestions" in array order and indexed by currentQuizNum - 1; a second
     * batch adds to the first until resetStatus clears the list.
     */
    private val quizzes: MutableList<Quiz> = ArrayList()
    /**
     * Set by the "reconnecting" handler and read by the "connect" handler to tell a reconnect from
     * the first connect.
     */
    private var reconnecting = false
    private var reconnectAttempts = 0
    /**
     * False from "findOpponent" until disconnect() or resetStatus(); while false, the "disconnect"
     * event does not reach the callback.
     */
    private var disconnectable = true

    /**
     * 現在の問題
     */
    val currentQuiz: Quiz?
        get() = if (quizzes.size >= currentQuizNum && currentQuizNum != 0) quizzes[currentQuizNum - 1] else null

    /**
     * 現在の問題番号
     */
    @get:SuppressWarnings("unused")
    var currentQuizNum = 0
        /**
         * One-based; 0 means no question yet, and then currentQuiz is null, as it is when the
         * number exceeds the quiz count.
         */
        private set

    /**
     * Null before connect() and after disconnect(); every emit uses a safe call, so sends are
     * silently dropped then.
     */
    var socket: Socket? = null

    /**
     * 自分の正誤率
     */
    var score = 0

    /**
     * 獲得経験値
     */
    var exp = 0

    /**
     * 相手の正誤率
     */
    var opponentScore = 0

    /**
     * ゲームの結果
     */
    var gameResult = GameResult.DRAW
        /**
         * Changed only by the "endGame" handler and by resetStatus().
         */
        private set

    /**
     * 自分の結果
     */
    var result: GameResultEntity? = null

    /**
     * 勝ったときに獲得するコイン数
     */
    @get:SuppressWarnings("unused")
    var winnings = 0
        private set

    var socketManagerCallback: SocketManagerCallback? = null
    var player: Player? = null
    var opponent: Player? = null
    /**
     * Turned into the connection query string by connect(); "findOpponent" adds roomIdToReconnect,
     * and resetStatus() empties the map.
     */
    var params: MutableMap<String, String> = mutableMapOf()

    private var options = IO.Options()

    fun connect() {
        try {
            options = IO.Options()
            // forceNew with multiplex off gives each call its own Manager, and only the websocket
            // transport is allowed.
            options.query = params.toQuery()
            options.forceNew = true
            options.multiplex = false
            options.secure = true
            options.reconnection = true
            options.transports = listOf("websocket").toTypedArray()
            socket = IO.socket("${ApiManager.baseUrl(context).trimEnd('/')}$namespace", options)
            if (socket == null) {
                return
            }
            // ヘッダーの設定
            socket!!.io().on("transport") { args ->
                val transport = args[0] as Transport
                // Runs for every outgoing transport request and reads the token at that moment;
                // the !! throws if no access token is stored.
                transport.on("requestHeaders") { headers ->
                    val token = SharedUtils.string(context, "accessToken")!!
                    @Suppress("UNCHECKED_CAST")
                    val mutableMap = (headers[0] as MutableMap<String, List<String>>)
                    mutableMap.put("Authorization", listOf("Bearer $token"))
                }
            }
            socket!!.apply {
                on("connect") {
                    val callback = socketManagerCallback
                    if (callback != null) {
                        // The first connect passes through with no callback; only a connect that
                        // follows "reconnecting" is reported.
                        if (!reconnecting) {
                            return@on
                        }
                        callback.reconnected()
                        reconnecting = false
                        // On the second counted reconnect the connection is closed for good, with
                        // disconnectable set first so the drop can be reported.
                        reconnectAttempts++
                        if (reconnectAttempts >= 2) {
                            disconnectable = true
                            disconnect()
                        }
                    }
                }.on("disconnect") {
                    // Ignored while a match is in progress so a transient drop does not end it on
                    // the UI side.
                    if (!disconnectable) {
                        return@on
                    }
                    val callback = socketManagerCallback
                    if (callback != null) {
                        callback.disconnected()
                    }
                }.on("error") {
                    // Errors are reported as disconnection without the disconnectable check.
                    val callback = socketManagerCallback
                    if (callback != null) {
                        callback.disconnected()
                    }
                }.on("reconnecting") {
                    val callback = socketManagerCallback
                    if (callback != null) {
                        callback.reconnecting()
                        // disconnect() runs resetStatus() before connect() is called again, so the
                        // new socket starts from the reset state and the params left after it.
                        reconnecting = true
                        disconnect()
                        this@SocketManager.connect()
                    }
                }.on("leaveOpponent") {
                    val callback = socketManagerCallback
                    if (callback != null) {
                        callback.leaveOpponent()
                    }
                }.on(
                    "findOpponent"
                ) { args ->
                    val callback = socketManagerCallback ?: return@on
                    disconnectable = false
                    // args[0] is the opponent's JSON and args[1] the room id, kept in params for
                    // the next connection query.
                    val opponent = Player.newInstance(args[0] as JSONObject)
                    callback.findOpponent(opponent)
                    params.put("roomIdToReconnect", args[1].toString())
                }.on("sendQuestions") { args ->
                    val callback = socketManagerCallback ?: return@on
                    // Entries that fail JSON parsing are skipped, so quizzes can be shorter than
                    // the array; receivedQuestion() is still called.
                    val json = args[0] as JSONArray
                    (0 until json.length())
                        .forEach { i ->
                            try {
                                val obj = json.getJSONObject(i)
                                val quiz = Quiz.newInstance(obj)
                                quizzes.add(quiz)
                            } catch (ignored: JSONException) {
                            }
                        }
                    callback.receivedQuestion()
                }.on(
                    "nextQuestion"
                ) { args ->
                    val callback = socketManagerCallback ?: return@on
                    // The server's number replaces any local addCurrentQuizNum() count; a
                    // non-integer argument throws NumberFormatException.
                    currentQuizNum = args[0].toString().toInt()
                    callback.nextQuestion()
                }.on(
                    "opponentTouchedAnswerButton"
                ) { args ->
                    val callback = socketManagerCallback ?: return@on
                    callback.opponentTouchedAnswerButton(args[0].toString().toInt(), args[1].toString().toInt())
                }.on(
                    "answerEnabled"
                ) { args ->
                    val callback = socketManagerCallback ?: return@on
                    callback.answerEnabled()
                }.on(
                    "opponentAnswering"
                ) { args ->
                    val callback = socketManagerCallback ?: return@on
                    callback.opponentAnswering()
                }.on(
                    "opponentAnsweringChar"
                ) { args ->
                    val callback = socketManagerCallback ?: return@on
                    callback.opponentAnsweringChar(args[0].toString())
                }.on(
                    "opponentAnswerCorrectly"
                ) { args ->
                    val callback = socketManagerCallback ?: return@on
                    callback.opponentAnswerCorrectly(args[0].toString().toInt())
                }.on(
                    "opponentAnswerWrongly"
                ) { args ->
                    val callback = socketManagerCallback ?: return@on
                    callback.opponentAnswerWrongly(args[0].toString().toInt())
                }.on(
                    "timeout"
                ) { args ->
                    val callback = socketManagerCallback ?: return@on
                    callback.timeout()
                }.on(
                    "endGame"
                ) { args ->
                    val callback = socketManagerCallback ?: return@on
                    if (player == null) {
                        return@on
                    }
                    // Arguments are condition, sender ratio, receiver ratio and winnings, in that
                    // order.
                    val condition = args[0].toString()
                    val senderRatio = args[1].toString().toInt()
                    val receiverRatio = args[2].toString().toInt()
                    winnings = args[3].toString().toInt()
                    // 不明な結果の場合はDRAWとして扱う
                    gameResult = GameResult.from(condition) ?: GameResult.DRAW
                    // The second number is the ratio difference: sender 70 and receiver 40 give
                    // 30, with 40 passed alongside.
                    result = GameResultEntity.from(player!!, exp, senderRatio - receiverRatio, receiverRatio)
                    callback.endGame()
                }.on(
                    "opponentNotFound"
                ) { args ->
                    val callback = socketManagerCallback ?: return@on
                    callback.opponentNotFound()
                }.on(
                    "opponentSendStamp"
                ) { args ->
                    val callback = socketManagerCallback ?: return@on
                    callback.opponentSendStamp(args[0].toString())
                }.on(
                    "ping"
                ) {
                    if (socketManagerCallback == null) {
                        return@on
                    }
                    // Recorded only when a callback exists, matching the pong handler's own
                    // callback check.
                    pingTime = Date().time
                }.on("pong") { args ->
                    val callback = socketManagerCallback ?: return@on
                    // With ping at 1000 ms and pong at 1045 ms, latency is 45.
                    latency = Date().time - pingTime
                    callback.pong(latency)
                }
                // Socket.connect(), not this class's connect(); it runs after every handler is
                // registered so no early event is missed.
                connect()
            }
        } catch (ignored: URISyntaxException) {
        }
    }

    /**
     * With no socket the call returns before resetStatus(), so state survives a repeated call.
     */
    fun disconnect() {
        if (socket == null) {
            return
        }
        // disconnectableがtrueの間だけdisconnectedコールバックが呼ばれる
        disconnectable = true
        // Automatic reconnection is switched off first so the Manager does not reopen the closed
        // socket.
        socket?.io()?.reconnection(false)
        socket?.disconnect()
        socket = null
        opponent = null
        player = null
        resetStatus()
    }

    /**
     * Params and options are cleared too, so the caller must fill params again before the next
     * connect().
     */
    private fun resetStatus() {
        quizzes.clear()
        currentQuizNum = 0
        score = 0
        exp = 0
        opponentScore = 0
        gameResult = GameResult.DRAW
        result = null
        winnings = 0

        params.clear()
        options = IO.Options()
        reconnecting = false
        reconnectAttempts = 0

        disconnectable = true
    }

    /**
     * @param didSkipAnswer trueの場合は現在の問題IDを付けて送信する
     */
    fun sendTimeout(didSkipAnswer: Boolean) {
        // Nothing is sent while there is no current question; a skipped answer adds the quiz id.
        val currentQuiz = currentQuiz ?: return
        if (didSkipAnswer) {
            socket?.emit("sendTimeout", currentQuiz.quizId)
        } else {
            socket?.emit("sendTimeout")
        }
    }

    fun readyToAnswer() {
        // Sends the number as it stands, including 0 before the first question.
        socket?.emit("readyToAnswer", currentQuizNum)
    }

    /**
     * 問題番号を進める
     */
    fun addCurrentQuizNum() {
        currentQuizNum++
    }

    fun sendEndGame() {
        // Compares local scores only; for example 3 against 3 sends "draw".
        val result = when {
            score > opponentScore -> "win"
            score < opponentScore -> "lose"
            else -> "draw"
        }
        socket?.emit("sendEndGame", result)
    }

    fun touchedAnswerButton(milliseconds: Int, questionLength: Int) {
        socket?.emit("touchedAnswerButton", milliseconds, questionLength)
    }

    // 自分が回答可能になった場合
    fun answerEnabled() {
        if (player == null) {
            return
        }
        // Shares its event name with opponentAnswerEnabled(); only the player id sent differs, and
        // nothing is sent while player is null.
        socket?.emit("answerEnabledPlayer", player!!.playerId)
    }

    // 相手が回答可能になった場合
    fun opponentAnswerEnabled() {
        if (opponent == null) {
            return
        }
        socket?.emit("answerEnabledPlayer", opponent!!.playerId)
    }

    fun sendAnswerChar(character: String) {
        socket?.emit("sendAnswerChar", character)
    }

    fun sendCorrect() {
        val currentQuiz = currentQuiz ?: return
        // score is sent as it stands, so it should be updated before this call; sendWrong() does
        // the same.
        socket?.emit("sendCorrect", score, currentQuiz.quizId)
    }

    fun sendWrong() {
        val currentQuiz = currentQuiz ?: return
        socket?.emit("sendWrong", score, currentQuiz.quizId)
    }

    fun sendCurrentQuizId() {
        val currentQuiz = this.currentQuiz ?: return
        socket?.emit("sendCurrentQuizId", currentQuiz.quizId)
    }

    fun sendStamp(name: String) {
        socket?.emit("sendStamp", name)
    }

    fun startGame() {
        socket?.emit("startGame")
    }
}
