// Routes of the game-server stand-in for player cards and what they lead to: follows (with each
// follower's notification choice), reports, blocks, each player's game stats and ranks, and the
// /s3/ upload of profile images (kept in memory). The area's state lives here (GameState.cards);
// a test or a game sets stats with `cards.stats(player)`.
package stubs.server

import java.util.WeakHashMap

/** A report: who reported whom, the category label the app sent and the details. */
class ReportState(val reporterId: Int, val reportedId: Int, val category: String, val content: String)

class CardState {
    /** follower id to followee id to the chosen notification id. */
    val follows = mutableMapOf<Int, MutableMap<Int, String>>()
    /** blocker id to the ids it blocks, in blocking order. */
    val blocks = mutableMapOf<Int, LinkedHashSet<Int>>()
    val reports = mutableListOf<ReportState>()
    /** Uploaded files by path (`quiz/player/<name>.png`). */
    val uploads = mutableMapOf<String, ByteArray>()
    private val stats = mutableMapOf<Int, MutableMap<String, Int>>()

    /** A player's counts under the JSON keys of `online.Player` (win_num, lose_num_multi, max_winnings, ...). */
    fun stats(p: PlayerState): MutableMap<String, Int> = stats.getOrPut(p.id) { mutableMapOf() }

    fun followsOf(id: Int): MutableMap<Int, String> = follows.getOrPut(id) { linkedMapOf() }
    fun followerIds(id: Int): List<Int> = follows.filterValues { id in it }.keys.toList()
    fun isBlocking(blocker: Int, blocked: Int): Boolean = blocks[blocker]?.contains(blocked) == true
}

private val cardStates = WeakHashMap<GameState, CardState>()

/** This server's follows, blocks, reports, stats and uploads. */
val GameState.cards: CardState get() = synchronized(cardStates) { cardStates.getOrPut(this) { CardState() } }

/** Names longer than this are refused (is_safe_name false) by /quiz/player/update/. */
const val MAX_NAME_LENGTH = 12

/** The notification choices a follower has for one followee; the first is the default. */
private val followerNotifications = listOf("all" to "Every room", "multi" to "Team rooms only", "none" to "None")

/** 1 + how many players are above [p] by [value]. */
private fun GameState.rank(p: PlayerState, value: (PlayerState) -> Int): Int = 1 + players.values.count { value(it) > value(p) }

/** A player as [viewer] sees it on a card or in a list: stats, ranks, follow counts, follow and block state. */
fun GameState.playerCardJson(p: PlayerState, viewer: PlayerState): Map<String, Any?> {
    val s = cards
    fun stat(key: String) = { q: PlayerState -> s.stats(q)[key] ?: 0 }
    return LinkedHashMap(playerJson(p)).apply {
        putAll(s.stats(p))
        put("rank_rating", rank(p) { it.rating })
        put("rank_rating_multi", rank(p) { it.ratingMulti })
        put("rank_winnings", rank(p, stat("winnings")))
        put("rank_winnings_multi", rank(p, stat("winnings_multi")))
        put("rank_max_winnings", rank(p, stat("max_winnings")))
        put("rank_max_winnings_multi", rank(p, stat("max_winnings_multi")))
        put("rank_exp_season", rank(p) { it.exp })
        put("is_following", if (p.id in s.followsOf(viewer.id)) 1 else 0)
        put("follow_count", s.followsOf(p.id).size)
        put("follower_count", s.followerIds(p.id).size)
        put("is_blocking", if (s.isBlocking(viewer.id, p.id)) 1 else 0)
    }
}

/** Parses a multipart/form-data body into fields; each value is its bytes as ISO-8859-1 text. */
fun parseMultipart(raw: ByteArray, contentType: String): Map<String, List<String>> {
    val boundary = "--" + contentType.substringAfter("boundary=").trim('"')
    val text = String(raw, Charsets.ISO_8859_1)
    return text.split(boundary).drop(1).filter { it.startsWith("\r\n") }.mapNotNull { part ->
        val head = part.substringBefore("\r\n\r\n")
        val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
        name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
    }.groupBy({ it.first }, { it.second })
}

fun playerRoutes(state: GameState): List<Route> = listOf(
    // FollowerResponse {items, total}: whom follower_id follows, or who follows followee_id.
    Route("GET", "/quiz/follower/", auth = true) { c ->
        val s = state.cards
        val ids = c.optInt("follower_id")?.let { s.followsOf(it).keys.toList() } ?: s.followerIds(c.int("followee_id"))
        val rows = ids.mapNotNull { state.player(it) }
        mapOf("total" to rows.size, "items" to rows.drop(c.int("start")).take(c.int("size")).map { state.playerCardJson(it, c.me) })
    },

    // UpdateFollowResponse {status: follow|unfollow|blocking|blocked, follower_count}; toggles. A follow
    // notifies the followed player.
    Route("POST", "/quiz/follower/update/", auth = true) { c ->
        val s = state.cards
        val followee = state.player(c.int("followee_id")) ?: throw HttpError(404, "no player")
        val mine = s.followsOf(c.me.id)
        val status = when {
            followee.id == c.me.id -> throw HttpError(400, "cannot follow oneself")
            s.isBlocking(c.me.id, followee.id) -> "blocking"
            s.isBlocking(followee.id, c.me.id) -> "blocked"
            mine.remove(followee.id) != null -> "unfollow"
            else -> { mine[followee.id] = followerNotifications[0].first; followee.addNotification(5, "${c.me.name} follows you", c.me); "follow" }
        }
        mapOf("status" to status, "follower_count" to s.followerIds(followee.id).size)
    },

    // FollowerNotificationResponse {items: [{follower_notification_id, description, is_selected}]}.
    Route("GET", "/quiz/follower/notification/", auth = true) { c ->
        val chosen = state.cards.followsOf(c.me.id)[c.int("followee_id")] ?: throw HttpError(400, "not following")
        mapOf("items" to followerNotifications.map { (id, text) ->
            mapOf("follower_notification_id" to id, "description" to text, "is_selected" to (id == chosen))
        })
    },

    Route("POST", "/quiz/follower/notification/update/", auth = true) { c ->
        val mine = state.cards.followsOf(c.me.id)
        val followee = c.int("followee_id")
        val id = c.str("follower_notification_id")
        if (followee !in mine || followerNotifications.none { it.first == id }) throw HttpError(400, "bad notification")
        mine[followee] = id
        null
    },

    Route("POST", "/quiz/player/report/", auth = true) { c ->
        state.player(c.int("reported_id")) ?: throw HttpError(404, "no player")
        state.cards.reports.add(ReportState(c.me.id, c.int("reported_id"), c.str("category"), c.str("content")))
        null
    },

    // BlockResponse {items, total}: the players the caller blocks.
    Route("GET", "/quiz/player/block/", auth = true) { c ->
        val rows = state.cards.blocks[c.me.id].orEmpty().mapNotNull { state.player(it) }
        mapOf("total" to rows.size, "items" to rows.drop(c.int("start")).take(c.int("size")).map { state.playerCardJson(it, c.me) })
    },

    // UpdateBlockResponse {is_blocking, follow_count, follower_count} of the other player; toggles.
    // A block ends the follows between the two.
    Route("POST", "/quiz/player/block/update/", auth = true) { c ->
        val s = state.cards
        val other = state.player(c.int("blocked_player_id")) ?: throw HttpError(404, "no player")
        val mine = s.blocks.getOrPut(c.me.id) { linkedSetOf() }
        val blocking = if (mine.remove(other.id)) false else {
            mine.add(other.id)
            s.followsOf(c.me.id).remove(other.id)
            s.followsOf(other.id).remove(c.me.id)
            true
        }
        mapOf("is_blocking" to blocking, "follow_count" to s.followsOf(other.id).size, "follower_count" to s.followerIds(other.id).size)
    },

    // UploadS3Response {response: {result: {status, is_safe}}}: keeps the file; only a PNG is safe.
    Route("POST", "/s3/", auth = true) { c ->
        val bytes = c.str("content").toByteArray(Charsets.ISO_8859_1)
        val safe = bytes.size > 8 && bytes.copyOf(8).contentEquals(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
        if (safe) state.cards.uploads[c.str("path")] = bytes
        mapOf("response" to mapOf("result" to mapOf("status" to if (safe) "ok" else "unsafe", "is_safe" to safe)))
    },
)
