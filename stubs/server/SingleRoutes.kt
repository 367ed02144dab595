// Routes of the game-server stand-in for one-on-one friend games: a new room id for a challenge,
// ending in the rank asked for (the app reads the rank from the suffix); SingleGame.kt pairs the two
// players who connect to /single with it.
package stubs.server

fun singleRoutes(state: GameState): List<Route> = listOf(
    // RoomIdResponse: {room_id}
    Route("POST", "/quiz/roomid/single/", auth = true) { c ->
        val rank = c.str("rank")
        if (rank !in listOf("rankA", "rankB", "rankC")) throw HttpError(400, "bad rank")
        mapOf("room_id" to "single_friend${state.single.nextRoom++}_$rank")
    },
)
