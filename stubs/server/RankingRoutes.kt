// Routes of the game-server stand-in for rankings (RankingsActivity, RankingFragment): the seasons
// and the players ranked by type, computed from their stored ratings and exp. A past season answers
// from the values recorded when it ended (RankingState.endSeason). The area's state lives here
// (GameState.ranking); games (other areas) or a test add winnings with RankingState.scores.
package stubs.server

import java.util.WeakHashMap

class SeasonState(val id: Int, val name: String, val multiAvailable: Boolean) {
    /** Per ranking type, player id to value, recorded when the season ended. */
    val finalValues = mutableMapOf<String, Map<Int, Int>>()
}

class RankingState {
    /** Newest first: items[0] is the current season. */
    val seasons = mutableListOf(SeasonState(1, "Season 1", true))
    /** Values no other state holds (winnings, max_winnings and their _multi), per type and player id. */
    val scores = mutableMapOf<String, MutableMap<Int, Int>>()
    /** Exp each player had when the current season began (exp_season counts from it). */
    val seasonStartExp = mutableMapOf<Int, Int>()

    val current: SeasonState get() = seasons.first()

    fun value(p: PlayerState, type: String): Int = when (type) {
        "rating" -> p.rating
        "rating_multi" -> p.ratingMulti
        "exp_season" -> p.exp - (seasonStartExp[p.id] ?: 0)
        else -> scores[type]?.get(p.id) ?: 0
    }

    /** Records every player's values in the current season and starts a new one. */
    fun endSeason(state: GameState, name: String, multiAvailable: Boolean = true) {
        val ending = current
        for (type in RANKING_TYPES) ending.finalValues[type] = state.players.values.associate { it.id to value(it, type) }
        state.players.values.forEach { seasonStartExp[it.id] = it.exp }
        seasons.add(0, SeasonState(ending.id + 1, name, multiAvailable))
    }
}

val RANKING_TYPES = listOf("rating", "winnings", "max_winnings", "exp_season", "rating_multi", "winnings_multi", "max_winnings_multi")

private val rankings = WeakHashMap<GameState, RankingState>()

/** This server's ranking state. */
val GameState.ranking: RankingState get() = synchronized(rankings) { rankings.getOrPut(this) { RankingState() } }

/** `Ranking`: {items: [Player with rank and the type's value], player: your own row}. */
private fun rankingJson(state: GameState, me: PlayerState, type: String, values: (PlayerState) -> Int): Map<String, Any?> {
    if (type !in RANKING_TYPES) throw HttpError(400, "bad type")
    val key = if (type == "exp_season") "exp" else type
    val ranked = state.players.values.sortedWith(compareByDescending<PlayerState> { values(it) }.thenBy { it.id })
    fun row(p: PlayerState) = playerJson(p) + mapOf("rank" to ranked.indexOf(p) + 1, key to values(p), "rank_$type" to ranked.indexOf(p) + 1)
    return linkedMapOf("items" to ranked.take(100).map { row(it) }, "player" to row(me))
}

fun rankingRoutes(state: GameState): List<Route> = listOf(
    // SeasonEntity: {items: [{season_id, name, is_multi_available}]}, the current season first.
    Route("GET", "/quiz/season/", auth = true) { _ ->
        mapOf("items" to state.ranking.seasons.map {
            linkedMapOf("season_id" to it.id, "name" to it.name, "is_multi_available" to if (it.multiAvailable) 1 else 0)
        })
    },

    Route("GET", "/quiz/ranking/v1/", auth = true) { c ->
        val type = c.str("type")
        rankingJson(state, c.me, type) { state.ranking.value(it, type) }
    },

    // A past season ranks by the values it ended with; the current one by the values now.
    Route("GET", "/quiz/ranking/v1/season/", auth = true) { c ->
        val type = c.str("rank_type")
        val season = state.ranking.seasons.firstOrNull { it.id == c.int("season_id") } ?: throw HttpError(404, "no season")
        val final = season.finalValues[type]
        rankingJson(state, c.me, type) { p -> if (final == null) state.ranking.value(p, type) else final[p.id] ?: 0 }
    },
)
