// Routes of the game-server stand-in that the app's start calls: registration, token refresh, the
// one-time exports, the top sync, player update and the start-up announcements.
package stubs.server

import java.util.Date

fun startRoutes(state: GameState): List<Route> = listOf(
    // AddPlayerEntity: {is_banned, item: Player, access_token, refresh_token}
    Route("POST", "/quiz/player/add/", auth = false) { c ->
        val p = state.addPlayer()
        p.uuid = c.opt("uuid") ?: ""
        p.platform = c.opt("platform") ?: ""
        p.osVersion = c.opt("os_version") ?: ""
        p.device = c.opt("device") ?: ""
        p.deviceId = c.opt("device_id") ?: ""
        val (access, refresh) = state.issueTokens(p)
        mapOf("is_banned" to p.isBanned, "item" to playerJson(p), "access_token" to access, "refresh_token" to refresh)
    },

    // AccessTokenEntity: {access_token, refresh_token}. The app calls it with player_id when it
    // holds no refresh token, so the player is found by player_id, not by a token.
    Route("POST", "/quiz/access_token/refresh/", auth = false) { c ->
        val p = state.player(c.int("player_id")) ?: throw HttpError(404, "no player")
        val (access, refresh) = state.issueTokens(p)
        mapOf("access_token" to access, "refresh_token" to refresh)
    },

    // One-time exports of data the app kept locally; each answers {"status":"ok"}.
    Route("POST", "/quiz/button/player/export/", auth = true) { c ->
        c.me.ownedButtons.addAll(c.list("buttons[]"))
        null
    },
    Route("POST", "/quiz/stamp/player/export/", auth = true) { c ->
        c.me.ownedStamps.addAll(c.list("stamps[]"))
        c.list("selected_stamps[]").takeIf { it.isNotEmpty() }?.let {
            c.me.selectedStamps = it.toMutableList()
            c.me.ownedStamps.addAll(it)
        }
        null
    },
    Route("POST", "/quiz/player/config/export/", auth = true) { c ->
        c.optInt("diamond_num")?.let { c.me.freeDiamond = it; c.me.paidDiamond = 0 }
        c.optInt("max_quiz_history_num")?.let { c.me.maxQuizHistoryNum = it }
        c.optInt("max_quiz_favorite_num")?.let { c.me.maxQuizFavoriteNum = it }
        null
    },

    // TopResponse, built from the stored player.
    Route("GET", "/quiz/top/", auth = true) { c ->
        val me = c.me
        me.loggedInAt = Date()
        val popups = state.informations.filter { it.popup && it.id !in me.shownInformationIds }
        me.shownInformationIds.addAll(popups.map { it.id })
        linkedMapOf(
            "player" to playerJson(me),
            "friends" to playerEntityJson(me.friendIds.mapNotNull { state.player(it) }, state.social.unreadNum(me)),
            "friend_requests" to playerEntityJson(me.friendRequestFromIds.mapNotNull { state.player(it) }),
            "notifications" to mapOf("items" to notificationsJson(state, me, 20)),
            "settings" to mapOf("min_version_android" to state.minVersionAndroid),
            "is_banned" to me.isBanned,
            "informations" to mapOf("items" to popups.map { informationJson(it, me) }),
            "selected_stamps" to me.selectedStamps,
            "diamond_num" to me.diamondNum,
            "paid_diamond" to me.paidDiamond,
            "free_diamond" to me.freeDiamond,
            "max_quiz_history_num" to me.maxQuizHistoryNum,
            "max_quiz_favorite_num" to me.maxQuizFavoriteNum,
            "done_mission_num" to me.doneMissionNum,
        )
    },

    // UpdatePlayerResponse: {response: {result: {status, is_safe_name, is_safe_description}}}.
    // Only the fields sent change; an unsafe (or too long) name or description saves nothing.
    Route("POST", "/quiz/player/update/", auth = true) { c ->
        val me = c.me
        val name = c.opt("name")
        val description = c.opt("description")
        val safeName = name == null || (name.isNotBlank() && name.length <= MAX_NAME_LENGTH && state.isSafe(name))
        val safeDescription = description == null || state.isSafe(description)
        if (safeName && safeDescription) {
            name?.let { me.name = it }
            description?.let { me.description = it }
            c.opt("image")?.let { me.image = it }
            c.opt("button_image")?.let { me.buttonImage = it }
            c.optInt("level")?.let { me.level = it }
            c.optInt("exp")?.let { me.exp = it }
            c.opt("fb_token")?.let { me.fbToken = it }
            c.opt("platform")?.let { me.platform = it }
            c.opt("os_version")?.let { me.osVersion = it }
            c.opt("device")?.let { me.device = it }
        }
        val status = if (safeName && safeDescription) "ok" else "unsafe"
        mapOf("response" to mapOf("result" to mapOf(
            "status" to status, "is_safe_name" to safeName, "is_safe_description" to safeDescription)))
    },

    // InformationEntity: {items: [Information]}; with information_id only that one (the start-up dialog).
    Route("GET", "/quiz/information/", auth = true) { c ->
        val id = c.optInt("information_id")
        val items = state.informations.filter { id == null || it.id == id }.sortedByDescending { it.id }
        mapOf("items" to items.map { informationJson(it, c.me) })
    },

    // AddInformationActionResponse: {diamond_num} when a point announcement pays out (once), else {}.
    Route("POST", "/quiz/information/action/add/", auth = true) { c ->
        val me = c.me
        val info = state.informations.firstOrNull { it.id == c.int("information_id") }
            ?: throw HttpError(404, "no information")
        if (info.id in me.informationActions) return@Route emptyMap<String, Any>()
        me.informationActions[info.id] = Date()
        if (info.actionType == 1) {
            me.freeDiamond += info.point
            mapOf("diamond_num" to me.diamondNum)
        } else emptyMap<String, Any>()
    },
)
