// Routes of the game-server stand-in for missions (MissionActivity, AchievementFragment): daily
// missions that games advance and that start over each day, season missions computed from the
// player's record (rating, level, daily rewards claimed), and their diamond rewards, claimed once.
// The area's state lives here (GameState.missions); it keeps PlayerState.doneMissionNum (the top's
// badge) at the number of done missions not yet claimed.
package stubs.server

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap

/** A mission: `total` steps, `diamonds` for its reward. */
class MissionDef(val id: Int, val description: String, val diamonds: Int, val total: Int)

/** Daily missions by the ids the app reports after games (35/37 random, 36/38 team, 39/40 free match). */
val DAILY_MISSIONS = listOf(
    MissionDef(35, "Play 3 random matches", 10, 3),
    MissionDef(36, "Play 2 team matches", 10, 2),
    MissionDef(37, "Raise your rating in a random match", 20, 1),
    MissionDef(38, "Raise your rating in a team match", 20, 1),
    MissionDef(39, "Play a free match", 10, 1),
    MissionDef(40, "Lead a free match", 20, 1),
)

/** Season missions; their progress is read from the player (seasonProgress). */
val SEASON_MISSIONS = listOf(
    MissionDef(1, "Reach a rating of 1600", 100, 1600),
    MissionDef(2, "Reach level 10", 100, 10),
    MissionDef(3, "Claim 10 daily mission rewards", 50, 10),
)

class PlayerMissions {
    /** The day the daily progress belongs to, daily steps by mission id, daily ids claimed. */
    var day = ""
    val daily = mutableMapOf<Int, Int>()
    val dailyPointed = mutableSetOf<Int>()
    /** Season id to: daily rewards claimed in it, season missions claimed, and those already announced. */
    val dailyClaims = mutableMapOf<Int, Int>()
    val seasonPointed = mutableMapOf<Int, MutableSet<Int>>()
    val seasonReported = mutableMapOf<Int, MutableSet<Int>>()
}

class MissionState(private val state: GameState) {
    val players = mutableMapOf<Int, PlayerMissions>()
    /** Today's date; a test may change it to see the daily reset. */
    var today: () -> String = { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()) }

    private val season get() = state.ranking.current.id

    /** The player's missions, daily ones cleared on a new day. */
    fun of(p: PlayerState): PlayerMissions = players.getOrPut(p.id) { PlayerMissions() }.also {
        if (it.day != today()) {
            it.day = today()
            it.daily.clear()
            it.dailyPointed.clear()
        }
    }

    fun seasonProgress(p: PlayerState, def: MissionDef): Int = when (def.id) {
        1 -> p.rating
        2 -> p.level
        else -> of(p).dailyClaims[season] ?: 0
    }.coerceIn(0, def.total)

    /** Adds [steps] to a daily mission of [p] (as a game would) and returns whether it just got done. */
    fun advanceDaily(p: PlayerState, id: Int, steps: Int = 1): Boolean {
        val def = DAILY_MISSIONS.firstOrNull { it.id == id } ?: return false
        val m = of(p)
        val before = m.daily[id] ?: 0
        m.daily[id] = minOf(def.total, before + steps)
        refreshBadge(p)
        return before < def.total && m.daily[id] == def.total
    }

    fun dailyJson(p: PlayerState, def: MissionDef): Map<String, Any?> {
        val done = of(p).daily[def.id] ?: 0
        return linkedMapOf(
            "daily_mission_id" to def.id, "description" to def.description, "diamond_num" to def.diamonds,
            "total_num" to def.total, "done_num" to done, "is_pointed" to (def.id in of(p).dailyPointed), "is_done" to (done >= def.total),
        )
    }

    fun seasonJson(p: PlayerState, def: MissionDef): Map<String, Any?> {
        val done = seasonProgress(p, def)
        return linkedMapOf(
            "season_mission_id" to def.id, "description" to def.description, "diamond_num" to def.diamonds,
            "total_num" to def.total, "done_num" to done, "is_pointed" to (def.id in seasonPointed(p)), "is_done" to (done >= def.total),
        )
    }

    fun seasonPointed(p: PlayerState) = of(p).seasonPointed.getOrPut(season) { mutableSetOf() }
    fun seasonReported(p: PlayerState) = of(p).seasonReported.getOrPut(season) { mutableSetOf() }

    fun claimableDaily(p: PlayerState) = DAILY_MISSIONS.filter { (of(p).daily[it.id] ?: 0) >= it.total && it.id !in of(p).dailyPointed }
    fun claimableSeason(p: PlayerState) = SEASON_MISSIONS.filter { seasonProgress(p, it) >= it.total && it.id !in seasonPointed(p) }

    /** The top's mission badge: done missions whose reward is not claimed. */
    fun refreshBadge(p: PlayerState) {
        p.doneMissionNum = claimableDaily(p).size + claimableSeason(p).size
    }
}

private val missionStates = WeakHashMap<GameState, MissionState>()

/** This server's mission state. */
val GameState.missions: MissionState get() = synchronized(missionStates) { missionStates.getOrPut(this) { MissionState(this) } }

fun missionRoutes(state: GameState): List<Route> = listOf(
    // DailyMissionResponse: {items: [DailyMission]}
    Route("GET", "/quiz/mission/daily/", auth = true) { c ->
        val m = state.missions
        m.refreshBadge(c.me)
        mapOf("items" to DAILY_MISSIONS.map { m.dailyJson(c.me, it) })
    },

    // AddDailyMissionResponse: {missions}: the reported missions this game got done.
    Route("POST", "/quiz/mission/daily/add/", auth = true) { c ->
        val m = state.missions
        val ids = c.list("daily_mission_ids[]").map { it.toIntOrNull() ?: throw HttpError(400, "bad daily_mission_ids") }
        val done = ids.filter { m.advanceDaily(c.me, it) }
        mapOf("missions" to DAILY_MISSIONS.filter { it.id in done }.map { m.dailyJson(c.me, it) })
    },

    // UpdateDailyMissionResponse: {items, add_diamond_num, diamond_num}. Only done, unclaimed ids pay.
    Route("POST", "/quiz/mission/daily/update/", auth = true) { c ->
        val me = c.me
        val m = state.missions
        val ids = c.list("daily_mission_ids[]").mapNotNull { it.toIntOrNull() }
        val paid = m.claimableDaily(me).filter { it.id in ids }
        paid.forEach { m.of(me).dailyPointed.add(it.id) }
        val add = paid.sumOf { it.diamonds }
        me.freeDiamond += add
        val season = state.ranking.current.id
        m.of(me).dailyClaims[season] = (m.of(me).dailyClaims[season] ?: 0) + paid.size
        m.refreshBadge(me)
        linkedMapOf("items" to DAILY_MISSIONS.map { m.dailyJson(me, it) }, "add_diamond_num" to add, "diamond_num" to me.diamondNum)
    },

    // SeasonMissionResponse: {items, point_mission_ids (the claimable ids)}
    Route("GET", "/quiz/mission/season/", auth = true) { c ->
        val m = state.missions
        m.refreshBadge(c.me)
        linkedMapOf("items" to SEASON_MISSIONS.map { m.seasonJson(c.me, it) }, "point_mission_ids" to m.claimableSeason(c.me).map { it.id })
    },

    // AddSeasonMissionResponse: {missions}: the season missions done since the last report.
    Route("POST", "/quiz/mission/season/add/", auth = true) { c ->
        val m = state.missions
        val news = SEASON_MISSIONS.filter { m.seasonProgress(c.me, it) >= it.total && it.id !in m.seasonReported(c.me) }
        m.seasonReported(c.me).addAll(news.map { it.id })
        m.refreshBadge(c.me)
        mapOf("missions" to news.map { m.seasonJson(c.me, it) })
    },

    // UpdateSeasonMissionResponse: {items, point_mission_ids, add_diamond_num, diamond_num}
    Route("POST", "/quiz/mission/season/update/", auth = true) { c ->
        val me = c.me
        val m = state.missions
        val ids = c.list("season_mission_ids[]").mapNotNull { it.toIntOrNull() }
        val paid = m.claimableSeason(me).filter { it.id in ids }
        m.seasonPointed(me).addAll(paid.map { it.id })
        val add = paid.sumOf { it.diamonds }
        me.freeDiamond += add
        m.refreshBadge(me)
        linkedMapOf(
            "items" to SEASON_MISSIONS.map { m.seasonJson(me, it) }, "point_mission_ids" to m.claimableSeason(me).map { it.id },
            "add_diamond_num" to add, "diamond_num" to me.diamondNum,
        )
    },
)
