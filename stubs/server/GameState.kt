// In-memory state of the game-server stand-in (players, tokens, settings, announcements), in plain
// classes. Handlers and tests change it under its lock (GameServer.edit).
package stubs.server

import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The date format of every date the stand-in sends (the app's Date adapter reads the same). */
fun formatDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date)

class PlayerState(val id: Int, val code: String, var name: String) {
    var description: String? = null
    var image: String? = null
    var buttonImage = "button1"
    var level = 1
    var exp = 0
    var rating = 0
    var ratingMulti = 0
    var loggedInAt = Date()
    var freeDiamond = 0
    var paidDiamond = 0
    val diamondNum get() = freeDiamond + paidDiamond
    var maxQuizHistoryNum = 50
    var maxQuizFavoriteNum = 10
    var isBanned = false
    var doneMissionNum = 0
    var ownedButtons = mutableSetOf("button1")
    var ownedStamps = (1..9).map { "stamp$it" }.toMutableSet()
    var selectedStamps = (1..9).map { "stamp$it" }.toMutableList()
    /** Ids of this player's friends, and of players whose friend request waits for this player. */
    val friendIds = mutableSetOf<Int>()
    val friendRequestFromIds = mutableSetOf<Int>()
    /** Device facts sent at registration and by /quiz/player/update/. */
    var uuid = ""
    var deviceId = ""
    var platform = ""
    var osVersion = ""
    var device = ""
    var fbToken: String? = null
    /** Announcements already shown to this player at the top, and those acted upon (with when). */
    val shownInformationIds = mutableSetOf<Int>()
    val informationActions = mutableMapOf<Int, Date>()
    /** What happened to this player (NotificationRoutes.kt: PlayerState.addNotification). */
    val notifications = mutableListOf<NotificationState>()
    /** Set by a purchase of the ad removal (ShopRoutes.kt). */
    var removeAds = false
}

/** An announcement. `popup` ones are offered once in the top response (the start-up dialog). */
class InformationState(
    val id: Int,
    val message: String,
    val actionType: Int, // 0 none, 1 point (claim `point` diamonds), 2 agree
    val point: Int,
    val popup: Boolean,
    val createdAt: Date = Date(),
)

class GameState {
    val players = linkedMapOf<Int, PlayerState>()
    /** Access and refresh tokens to player id. Issued tokens stay valid (no expiry here). */
    val accessTokens = mutableMapOf<String, Int>()
    val refreshTokens = mutableMapOf<String, Int>()
    val informations = mutableListOf<InformationState>()
    /** Menu (MenuRoutes.kt): player configs by player id, sign-in uids linked to player ids, inquiries (player id, text). */
    val playerConfigs = mutableMapOf<Int, MutableMap<String, Int>>()
    val linkedAccounts = mutableMapOf<String, Int>()
    val inquiries = mutableListOf<Pair<Int, String>>()
    /** Friends (FriendRoutes.kt): chat messages and friend labels. */
    val social = SocialState()
    /** The /multi rooms (MultiRooms.kt). */
    val multi = MultiState()

    /** settings.min_version_android in the top response; the app asks for an update above "2.7.8". */
    var minVersionAndroid: String? = "2.7.8"
    /** While set, every request is answered 503 `{"maintenance": {message, end_at, renewal}}` (see startMaintenance). */
    var maintenance: Map<String, Any>? = null
    /** Free diamonds a newly registered player starts with. */
    var startDiamonds = 0
    /** A name or description containing one of these is refused (is_safe_name / is_safe_description false). */
    val unsafeWords = mutableSetOf("badword")
    /** The shop's products, and the purchase tokens already granted (ShopRoutes.kt). */
    val products = shopProducts()
    val purchaseTokens = mutableSetOf<String>()

    private val random = SecureRandom()
    private var nextPlayerId = 1
    private var nextInformationId = 1

    fun player(id: Int): PlayerState? = players[id]
    fun playerByCode(code: String): PlayerState? = players.values.firstOrNull { it.code == code }
    fun playerByToken(token: String): PlayerState? = accessTokens[token]?.let { players[it] }

    fun addPlayer(): PlayerState {
        val id = nextPlayerId++
        var code: String
        do code = randomString(8, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789") while (playerByCode(code) != null)
        return PlayerState(id, code, "Player$id").also {
            it.freeDiamond = startDiamonds
            players[id] = it
        }
    }

    /** Issues a fresh access and refresh token pair for the player. */
    fun issueTokens(player: PlayerState): Pair<String, String> {
        val access = randomString(40)
        val refresh = randomString(40)
        accessTokens[access] = player.id
        refreshTokens[refresh] = player.id
        return access to refresh
    }

    fun addInformation(message: String, actionType: Int = 0, point: Int = 0, popup: Boolean = true): InformationState =
        InformationState(nextInformationId++, message, actionType, point, popup).also { informations.add(it) }

    /** Renewal 0 is a maintenance (the app shows its maintenance screen), else a renewal (its update screen). */
    fun startMaintenance(message: String, endAt: Date, renewal: Int = 0) {
        maintenance = mapOf("message" to message, "end_at" to formatDate(endAt), "renewal" to renewal)
    }

    fun isSafe(text: String): Boolean = unsafeWords.none { text.contains(it, ignoreCase = true) }

    private fun randomString(length: Int, chars: String = "abcdefghijklmnopqrstuvwxyz0123456789"): String =
        (1..length).map { chars[random.nextInt(chars.length)] }.joinToString("")
}

/** A player as the app's `online.Player` reads it (snake_case keys; 0/1 ints for the flags). */
fun playerJson(p: PlayerState): Map<String, Any?> = linkedMapOf(
    "player_id" to p.id,
    "code" to p.code,
    "name" to p.name,
    "level" to p.level,
    "image" to p.image,
    "button_image" to p.buttonImage,
    "exp" to p.exp,
    "rating" to p.rating,
    "rating_multi" to p.ratingMulti,
    "logged_in_at" to formatDate(p.loggedInAt),
    "description" to p.description,
    "is_following" to 0,
    "follow_count" to 0,
    "follower_count" to 0,
    "is_blocking" to 0,
    "friend_labels" to emptyList<Any>(),
)

/** `PlayerEntity`: `{items, total, unread_num}`. */
fun playerEntityJson(items: List<PlayerState>, unreadNum: Int = 0): Map<String, Any?> =
    linkedMapOf("items" to items.map { playerJson(it) }, "total" to items.size, "unread_num" to unreadNum)

/** An `information.Information` as one player sees it (actioned_at is that player's action). */
fun informationJson(i: InformationState, viewer: PlayerState): Map<String, Any?> = linkedMapOf(
    "information_id" to i.id,
    "message" to i.message,
    "type" to 3,
    "action_type" to i.actionType,
    "point" to i.point,
    "actioned_at" to viewer.informationActions[i.id]?.let { formatDate(it) },
    "created_at" to formatDate(i.createdAt),
)
