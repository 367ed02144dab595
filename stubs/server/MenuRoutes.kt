// Routes of the game-server stand-in for the menu's jobs: the player config of the settings screen,
// accounts linked to a sign-in (Firebase uid) and their import to another device, and inquiries.
package stubs.server

/** The keys of PlayerConfig: volumes are 100 (on) or 0, the other flags 1 (on) or 0. All start on. */
val playerConfigKeys = listOf(
    "bgm_volume", "se_volume", "receive_stamp", "notify_on_playing", "information_push_notification",
    "friend_push_notification", "friend_message_push_notification", "friend_game_push_notification",
    "follower_push_notification", "followee_free_match_room_push_notification",
)

fun GameState.playerConfig(p: PlayerState): MutableMap<String, Int> = playerConfigs.getOrPut(p.id) {
    playerConfigKeys.associateWith { if (it.endsWith("_volume")) 100 else 1 }.toMutableMap()
}

fun menuRoutes(state: GameState): List<Route> = listOf(
    // PlayerConfig, for the settings screen and after an import.
    Route("GET", "/quiz/player/config/", auth = true) { c -> state.playerConfig(c.me) },

    // The app sends all ten values on every save.
    Route("POST", "/quiz/player/config/update/", auth = true) { c ->
        val values = playerConfigKeys.associateWith { c.int(it) }
        state.playerConfig(c.me).putAll(values)
        null
    },

    Route("POST", "/quiz/inquiry/", auth = true) { c ->
        state.inquiries.add(c.me.id to c.str("inquiry"))
        null
    },

    // LinkAccountResponse: {player: {playerId, name, image, code} | null}, the player linked to the uid.
    Route("GET", "/link_account", auth = true) { c ->
        val p = state.linkedAccounts[c.str("fbUid")]?.let { state.player(it) }
        mapOf("player" to p?.let { mapOf("playerId" to it.id, "name" to it.name, "image" to it.image, "code" to it.code) })
    },

    // Links the caller's player to the uid; DELETE unlinks it.
    Route("POST", "/link_account", auth = true) { c ->
        state.linkedAccounts[c.str("fbUid")] = c.me.id
        null
    },
    Route("DELETE", "/link_account/{fbUid}", auth = true) { c ->
        state.linkedAccounts.remove(c.str("fbUid"))
        null
    },

    // ImportAccountResponse: {playerId, accessToken, refreshToken}. The linked player moves to the
    // calling device: its old tokens stop working and the new pair goes to this device.
    Route("POST", "/link_account/import", auth = true) { c ->
        val p = state.linkedAccounts[c.str("fbUid")]?.let { state.player(it) }
            ?: throw HttpError(404, "no player linked")
        p.deviceId = c.str("deviceId")
        state.accessTokens.values.removeAll { it == p.id }
        state.refreshTokens.values.removeAll { it == p.id }
        val (access, refresh) = state.issueTokens(p)
        mapOf("playerId" to p.id, "accessToken" to access, "refreshToken" to refresh)
    },
)
