// The socket.io part of the game-server stand-in: netty-socketio speaks Engine.IO v3 / Socket.IO v2, the
// protocol of the app's socket.io-client 1.0. It listens on an inner
// loopback port; GameServer's one port hands it every connection that asks for /socket.io/. It starts with
// the first such connection, so HTTP-only runs never start it.
//
// Namespaces: /single (one-on-one games) and /multi (team matches and rooms). Each area registers its
// events on them with `on(...)` in its own file, with one line in GameServer.
package stubs.server

import com.corundumstudio.socketio.AckRequest
import com.corundumstudio.socketio.Configuration
import com.corundumstudio.socketio.SocketIOClient
import com.corundumstudio.socketio.SocketIONamespace
import com.corundumstudio.socketio.SocketIOServer
import com.corundumstudio.socketio.listener.MultiTypeEventListener
import java.net.ServerSocket
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class SocketHub(val state: GameState) {
    /** The inner port, free when the hub was made. */
    val port: Int = ServerSocket(0).use { it.localPort }

    val io = SocketIOServer(Configuration().apply {
        hostname = "127.0.0.1"
        port = this@SocketHub.port
        socketConfig.isReuseAddress = true
    })
    val single: SocketIONamespace = io.addNamespace("/single")
    val multi: SocketIONamespace = io.addNamespace("/multi")

    /** Every event received, as "namespace event args", in order, for tests. */
    val events: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    @Volatile private var started = false

    fun startOnce() = synchronized(this) { if (!started) { io.start(); started = true } }

    fun stop() = synchronized(this) { if (started) io.stop(); started = false }

    /**
     * Registers [event] on [ns]: the handler gets the sender, its arguments (0 to 4, JSON objects as
     * maps) and the ack request, and runs under the state's lock.
     */
    fun on(ns: SocketIONamespace, event: String, handler: (SocketIOClient, List<Any?>, AckRequest) -> Unit) {
        val any = Any::class.java
        ns.addMultiTypeEventListener(event, MultiTypeEventListener { client, data, ack ->
            val args = (0 until data.size()).map { data.get<Any?>(it) }
            events.add("${ns.name} $event $args")
            try {
                synchronized(state) { handler(client, args, ack) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, any, any, any, any)
    }

    private val afterConnect = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "stub-connect").apply { isDaemon = true } }

    /**
     * Registers a connect handler on [ns]. It runs a moment after the connection opens, under the state's
     * lock, while the connection is still open: netty-socketio calls connect listeners before it sends the
     * namespace's connect packet, and the app's socket.io-client 1.0 hands events that come before that
     * packet to its listeners with the event name as their first argument.
     */
    fun onConnect(ns: SocketIONamespace, handler: (SocketIOClient) -> Unit) {
        ns.addConnectListener { client ->
            afterConnect.schedule({
                try {
                    synchronized(state) { if (client.isChannelOpen) handler(client) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, 300, TimeUnit.MILLISECONDS)
        }
    }

    /** The player named by the connection's `Authorization: Bearer` header. */
    fun player(client: SocketIOClient): PlayerState? =
        client.handshakeData.httpHeaders.get("Authorization")?.removePrefix("Bearer")?.trim()
            ?.let { state.playerByToken(it) }

    /** A query parameter of the connection, e.g. `server` or `roomId`. */
    fun param(client: SocketIOClient, name: String): String? = client.handshakeData.getSingleUrlParam(name)
}

/** The socket shape of a player (PlayerObj, read by the app's Player.newInstance). */
fun PlayerState.socketObj(): MutableMap<String, Any?> = mutableMapOf(
    "playerId" to id,
    "playerName" to name,
    "playerImage" to (image ?: "empty.png"),
    "buttonImage" to buttonImage,
)

private const val KANA = "あいうえおかきくけこさしすせそたちつてとなにぬねのはひふへほまみむめもやゆよらりるれろわん"

/** QuizObj, both namespaces: each reading char with three other kana as decoys. */
fun quizObj(id: Int, question: String, answer: String, reading: String): Map<String, Any?> = mapOf(
    "quiz_id" to id, "question" to question, "answer" to answer,
    "readings" to reading.map { c ->
        val decoys = KANA.filter { it !in reading }.let { k -> (1..3).map { k[(KANA.indexOf(c).coerceAtLeast(0) + it * 7) % k.length] } }
        mapOf("correct_char" to "$c", "wrong_char1" to "${decoys[0]}", "wrong_char2" to "${decoys[1]}", "wrong_char3" to "${decoys[2]}")
    },
)
