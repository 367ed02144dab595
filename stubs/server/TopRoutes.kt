// Routes of the game-server stand-in that the top screen's links call: a player looked up by the
// code of a shared friend link (or by id), as the caller sees it (PlayerRoutes.kt: playerCardJson).
package stubs.server

fun topRoutes(state: GameState): List<Route> = listOf(
    // PlayerEntity: {items: [Player]} with the player of `code` or `player_id`, empty when none.
    Route("GET", "/quiz/player/", auth = true) { c ->
        val p = c.opt("code")?.let { state.playerByCode(it) } ?: c.optInt("player_id")?.let { state.player(it) }
        val items = listOfNotNull(p).map { state.playerCardJson(it, c.me) }
        mapOf("items" to items, "total" to items.size, "unread_num" to 0)
    },
)
