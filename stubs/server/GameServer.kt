// A stand-in for the game server, for running and testing the app on this machine. It is not the
// real server: it keeps its state in memory and serves only the HTTP routes the app's jobs call,
// in the shapes the app's Moshi classes read.
//
// Structure: one routing table (GameServer.routes), filled from the *Routes.kt files; one state
// object (GameState) that every handler and test changes under its lock.
package stubs.server

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.util.concurrent.Executors
import kotlin.concurrent.thread

/** A failure a handler answers with: the HTTP status and a short JSON body `{"error": message}`, or `body`. */
class HttpError(val status: Int, message: String, val body: Any? = null) : RuntimeException(message)

/** One request as a handler sees it. `player` is the player named by the Bearer token, if any. */
class Call(
    val method: String,
    val path: String,
    val query: Map<String, List<String>>,
    val form: Map<String, List<String>>,
    val pathParams: Map<String, String>,
    val player: PlayerState?,
) {
    /** The player named by the token; routes that need one are marked auth and never see null. */
    val me: PlayerState get() = player ?: throw HttpError(401, "unauthorized")

    /** A form field, else a query parameter, else a path parameter (first value). */
    fun opt(name: String): String? =
        form[name]?.firstOrNull() ?: query[name]?.firstOrNull() ?: pathParams[name]

    fun str(name: String): String = opt(name) ?: throw HttpError(400, "missing $name")
    fun optInt(name: String): Int? = opt(name)?.let { it.toIntOrNull() ?: throw HttpError(400, "bad $name") }
    fun int(name: String): Int = optInt(name) ?: throw HttpError(400, "missing $name")

    /** A repeated field such as `buttons[]`. */
    fun list(name: String): List<String> = form[name] ?: query[name] ?: emptyList()
}

/** One row of the routing table. `path` may hold `{name}` segments, read by Call.pathParams. */
class Route(val method: String, val path: String, val auth: Boolean, val handler: (Call) -> Any?) {
    private val names = Regex("\\{(\\w+)}").findAll(path).map { it.groupValues[1] }.toList()
    private val regex = Regex(path.split(Regex("\\{\\w+}")).joinToString("([^/]+)") { Regex.escape(it) })

    fun match(method: String, path: String): Map<String, String>? {
        if (method != this.method) return null
        val m = regex.matchEntire(path) ?: return null
        return names.zip(m.groupValues.drop(1)).toMap()
    }
}

class GameServer(port: Int = 0) {
    val state = GameState()

    /** The one routing table. Later areas add their routes here. */
    val routes: MutableList<Route> = mutableListOf<Route>().apply {
        addAll(startRoutes(state))
        addAll(notificationRoutes(state))
        addAll(topRoutes(state))
        addAll(shopRoutes(state))
        addAll(menuRoutes(state))
        addAll(archiveRoutes(state))
        addAll(rankingRoutes(state))
        addAll(itemRoutes(state))
        addAll(missionRoutes(state))
        addAll(friendRoutes(state))
        addAll(playerRoutes(state))
        addAll(makeQuizRoutes(state))
        addAll(singleRoutes(state))
        addAll(roomRoutes(state))
    }

    /** "METHOD /path" of every request served, in order, for tests. */
    val calls: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** Print one line per request to stdout (main turns it on). */
    var verbose = false

    /** The HTTP routes listen on an inner port; [front] is the stand-in's one port (see frontDoor). */
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val front = ServerSocket().apply {
        reuseAddress = true
        bind(InetSocketAddress(InetAddress.getLoopbackAddress(), port))
    }

    /** The socket.io part (SocketHub.kt); its areas register their events here. */
    val hub = SocketHub(state)

    /** The socket.io connections open at the door, and how many were made; tests cut them with [dropSockets]. */
    private val sockets: MutableSet<Socket> = java.util.Collections.synchronizedSet(mutableSetOf())
    val socketConnections = java.util.concurrent.atomic.AtomicInteger()

    /** Cuts every open socket.io connection, as a lost network does; the clients may connect again. */
    fun dropSockets() = synchronized(sockets) { sockets.toList() }.forEach { it.close() }

    init {
        singleGame(hub)
        multiRooms(hub)
        multiMatch(hub)
        multiAutoGame(hub)
        freeRooms(hub)
        manualGame(hub)
    }

    private val json = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()

    /** The port actually bound (a free one when 0 was given). */
    val port: Int get() = front.localPort

    /** Base URL of the stand-in, with a trailing slash (for Retrofit's baseUrl). */
    val url: String get() = "http://localhost:$port/"

    init {
        server.createContext("/") { exchange -> try { serve(exchange) } finally { exchange.close() } }
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-http").apply { isDaemon = true } }
    }

    fun start(): GameServer = apply {
        server.start()
        thread(isDaemon = true, name = "stub-door") { frontDoor() }
    }

    fun stop() {
        front.close()
        server.stop(0)
        hub.stop()
    }

    /**
     * Hands each connection to the socket.io hub when its first line asks for /socket.io/ (the app's
     * socket clients use the same base URL as its HTTP calls), else to the HTTP routes.
     */
    private fun frontDoor() {
        while (true) {
            val outside = try { front.accept() } catch (e: IOException) { return }
            thread(isDaemon = true, name = "stub-door-conn") {
                outside.use {
                    val input = outside.getInputStream()
                    val head = java.io.ByteArrayOutputStream()
                    while (true) {
                        val b = input.read()
                        if (b < 0) return@thread
                        head.write(b)
                        if (b == '\n'.code) break
                    }
                    val toHub = head.toString(Charsets.UTF_8).contains(" /socket.io/")
                    if (toHub) { hub.startOnce(); sockets.add(outside); socketConnections.incrementAndGet() }
                    Socket(InetAddress.getLoopbackAddress(), if (toHub) hub.port else server.address.port).use { inside ->
                        inside.getOutputStream().write(head.toByteArray())
                        val up = thread(isDaemon = true) { pipe(input, inside) }
                        pipe(inside.getInputStream(), outside)
                        up.join()
                    }
                    sockets.remove(outside)
                }
            }
        }
    }

    private fun pipe(from: java.io.InputStream, to: Socket) {
        try { from.copyTo(to.getOutputStream(), 8192) } catch (e: IOException) { }
        try { to.shutdownOutput() } catch (e: IOException) { }
    }

    /** Change the state under its lock, e.g. `server.edit { player(id)!!.level = 5 }`. */
    fun <T> edit(block: GameState.() -> T): T = synchronized(state) { state.block() }

    /** Set a player's diamonds (free and paid); the next GET /quiz/top/ shows the new total. */
    fun setDiamonds(playerId: Int, free: Int, paid: Int = 0) = edit {
        val p = player(playerId) ?: error("no player $playerId")
        p.freeDiamond = free
        p.paidDiamond = paid
    }

    private fun serve(ex: HttpExchange) {
        val method = ex.requestMethod.uppercase()
        val path = ex.requestURI.rawPath
        calls.add("$method $path")
        val (status, body) = try {
            val query = parseForm(ex.requestURI.rawQuery)
            val contentType = ex.requestHeaders.getFirst("Content-Type") ?: ""
            val raw = ex.requestBody.readBytes()
            val form = if (contentType.startsWith("application/x-www-form-urlencoded"))
                parseForm(String(raw, Charsets.UTF_8))
            else if (contentType.startsWith("multipart/form-data")) parseMultipart(raw, contentType) else emptyMap()
            val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer")?.trim()
            var params: Map<String, String>? = null
            val route = routes.firstOrNull { r -> r.match(method, path)?.also { params = it } != null }
                ?: throw HttpError(404, "no route $method $path")
            synchronized(state) {
                state.maintenance?.let { throw HttpError(503, "maintenance", mapOf("maintenance" to it)) }
                val player = token?.let { state.playerByToken(it) }
                if (route.auth && player == null) throw HttpError(401, "unauthorized")
                val result = route.handler(Call(method, path, query, form, params!!, player))
                200 to json.toJson(result ?: mapOf("status" to "ok"))
            }
        } catch (e: HttpError) {
            e.status to json.toJson(e.body ?: mapOf("error" to e.message))
        } catch (e: Exception) {
            e.printStackTrace()
            500 to json.toJson(mapOf("error" to e.toString()))
        }
        if (verbose) println("$method ${ex.requestURI} -> $status")
        val bytes = body.toByteArray(Charsets.UTF_8)
        ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    companion object {
        /** Parses `a=1&b[]=x&b[]=y`; drops the `_token` and `_qf__*` fields every classic form carries. */
        fun parseForm(text: String?): Map<String, List<String>> {
            if (text.isNullOrEmpty()) return emptyMap()
            val out = LinkedHashMap<String, MutableList<String>>()
            for (pair in text.split('&')) {
                if (pair.isEmpty()) continue
                val i = pair.indexOf('=')
                val key = URLDecoder.decode(if (i < 0) pair else pair.substring(0, i), "UTF-8")
                val value = if (i < 0) "" else URLDecoder.decode(pair.substring(i + 1), "UTF-8")
                if (key == "_token" || key.startsWith("_qf__")) continue
                out.getOrPut(key) { mutableListOf() }.add(value)
            }
            return out
        }
    }
}

/** Starts the stand-in on args[0] (default 8080), prints its URL and serves until killed. */
fun main(args: Array<String>) {
    val server = GameServer(args.getOrNull(0)?.toInt() ?: 8080)
    server.verbose = true
    server.start()
    println("Game-server stand-in listening on http://localhost:${server.port}/")
    Thread.currentThread().join()
}
