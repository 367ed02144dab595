// Routes of the game-server stand-in for the quiz archive (ArchiveActivity, ArchiveQuizActivity):
// the quizzes each player was asked (history), favorites with their cap, likes, the player's
// approved quizzes and a quiz's detail. The area's state lives here (GameState.archive); games and
// quiz making (other areas), or a test, add quizzes and asked quizzes with ArchiveState's functions.
package stubs.server

import java.util.WeakHashMap

/** A quiz of the public pool. `authorId` is the player who submitted it; `approved` once accepted. */
class QuizState(
    val id: Int,
    val question: String,
    val answer: String,
    val reading: String,
    val readings: List<List<String>>, // per character: correct, wrong1, wrong2, wrong3
    val authorId: Int?,
    var approved: Boolean,
) {
    val likeIds = mutableSetOf<Int>()
}

/** One quiz a player was asked in a game: answerType 0 none, 1 correct, 2 wrong. */
class AskedQuiz(val quizId: Int, var answerType: Int)

class ArchiveState {
    val quizzes = linkedMapOf<Int, QuizState>()
    /** Per player id: the quizzes asked, newest last; the favorite quiz ids, newest last. */
    val history = mutableMapOf<Int, MutableList<AskedQuiz>>()
    val favorites = mutableMapOf<Int, MutableList<Int>>()
    /** Players in a game now: their history answers status "is_playing". */
    val playingIds = mutableSetOf<Int>()
    private var nextQuizId = 1

    fun addQuiz(
        question: String, answer: String, reading: String = answer,
        readings: List<List<String>> = emptyList(), author: PlayerState? = null, approved: Boolean = author == null,
    ): QuizState = QuizState(nextQuizId++, question, answer, reading, readings, author?.id, approved).also { quizzes[it.id] = it }

    /** Records that [player] was asked [quiz] and answered it: 0 none, 1 correct, 2 wrong. */
    fun addAsked(player: PlayerState, quiz: QuizState, answerType: Int): AskedQuiz =
        AskedQuiz(quiz.id, answerType).also { history.getOrPut(player.id) { mutableListOf() }.add(it) }

    /**
     * Records that [players] were asked a game's [quiz] (a QuizObj, which joins the archive the first time),
     * not answered yet; the game sets each one's answerType from its verdicts. The rows by player id.
     */
    fun addAsked(players: List<PlayerState>, quiz: Map<String, Any?>): Map<Int, AskedQuiz> {
        @Suppress("UNCHECKED_CAST")
        val readings = (quiz["readings"] as List<Map<String, String>>).map { it.values.toList() }
        val q = quizzes.values.firstOrNull { it.question == quiz["question"] && it.answer == quiz["answer"] }
            ?: addQuiz(quiz["question"] as String, quiz["answer"] as String, readings.joinToString("") { it[0] }, readings)
        return players.associate { it.id to addAsked(it, q, 0) }
    }

    fun favoritesOf(player: PlayerState): MutableList<Int> = favorites.getOrPut(player.id) { mutableListOf() }
}

private val archives = WeakHashMap<GameState, ArchiveState>()

/** This server's archive state. */
val GameState.archive: ArchiveState get() = synchronized(archives) { archives.getOrPut(this) { ArchiveState() } }

/** Diamonds the cap raises cost, and what they add (history +10, favorites +5). */
private const val LIMIT_PRICE = 500

private fun PlayerState.spend(diamonds: Int) {
    if (diamondNum < diamonds) throw HttpError(400, "not enough diamonds")
    val free = minOf(freeDiamond, diamonds)
    freeDiamond -= free
    paidDiamond -= diamonds - free
}

private fun ArchiveState.quiz(id: Int): QuizState = quizzes[id] ?: throw HttpError(404, "no quiz $id")

/** The fields every archive row has; `is_favorite` where the row class reads it. */
private fun ArchiveState.rowJson(q: QuizState, me: PlayerState, withFavorite: Boolean = true): MutableMap<String, Any?> =
    linkedMapOf<String, Any?>(
        "quiz_id" to q.id,
        "question" to q.question,
        "answer" to q.answer,
        "like_num" to q.likeIds.size,
        "is_like" to if (me.id in q.likeIds) 1 else 0,
    ).apply { if (withFavorite) put("is_favorite", if (q.id in favoritesOf(me)) 1 else 0) }

/** `{total, items}` for one page (start, size) of [rows], built by [json]. */
private fun <T> page(c: Call, rows: List<T>, json: (T) -> Map<String, Any?>): MutableMap<String, Any?> =
    linkedMapOf("total" to rows.size, "items" to rows.drop(c.int("start")).take(c.int("size")).map(json))

/** UpdateResponse: `{response: {result: {status}}}`. */
private fun status(s: String) = mapOf("response" to mapOf("result" to mapOf("status" to s)))

fun archiveRoutes(state: GameState): List<Route> = listOf(
    // ArchiveQuizResponse {items: [ArchiveQuizEntity]} with quiz_id; else QuizApprovedResponse
    // {total, items}: the player's own quizzes that were approved, newest first.
    Route("GET", "/quiz/quiz/", auth = true) { c ->
        val a = state.archive
        val id = c.optInt("quiz_id")
        if (id == null) {
            page(c, a.quizzes.values.filter { it.authorId == c.me.id && it.approved }.reversed()) { a.rowJson(it, c.me) }
        } else {
            val q = a.quiz(id)
            val asked = a.history.values.flatten().filter { it.quizId == id }
            mapOf("items" to listOf(a.rowJson(q, c.me) + linkedMapOf(
                "reading" to q.reading,
                "readings" to q.readings.map { r ->
                    mapOf("correct_char" to r[0], "wrong_char1" to r[1], "wrong_char2" to r[2], "wrong_char3" to r[3])
                },
                "corrected_num" to asked.count { it.answerType == 1 },
                "wronged_num" to asked.count { it.answerType == 2 },
                "answered_num" to asked.count { it.answerType != 0 },
            )))
        }
    },

    // QuizHistoryResponse {status, total, items}: the quizzes asked, newest first.
    Route("GET", "/quiz/quiz/history/", auth = true) { c ->
        val a = state.archive
        val rows = a.history[c.me.id].orEmpty().reversed()
        page(c, rows) { a.rowJson(a.quiz(it.quizId), c.me) + ("answer_type" to it.answerType) }.apply {
            put("status", if (c.me.id in a.playingIds) "is_playing" else "ok")
        }
    },

    // UpdateQuizHistoryLimitResponse: 10 more history rows for 500 diamonds.
    Route("POST", "/quiz/quiz/history/limit/update/", auth = true) { c ->
        c.me.spend(LIMIT_PRICE)
        c.me.maxQuizHistoryNum += 10
        mapOf("diamond_num" to c.me.diamondNum, "max_quiz_history_num" to c.me.maxQuizHistoryNum)
    },

    // QuizFavoriteResponse {total, items}: favorites, newest first.
    Route("GET", "/quiz/quiz/favorite/", auth = true) { c ->
        val a = state.archive
        page(c, a.favoritesOf(c.me).reversed()) { a.rowJson(a.quiz(it), c.me, withFavorite = false) }
    },

    // Toggles a favorite: created | deleted, or exceeded when max_num favorites are held.
    Route("POST", "/quiz/quiz/favorite/update/", auth = true) { c ->
        val a = state.archive
        val id = a.quiz(c.int("quiz_id")).id
        val favorites = a.favoritesOf(c.me)
        when {
            favorites.remove(id) -> status("deleted")
            favorites.size >= c.int("max_num") -> status("exceeded")
            else -> status("created").also { favorites.add(id) }
        }
    },

    // UpdateQuizFavoriteLimitResponse: 5 more favorite slots for 500 diamonds.
    Route("POST", "/quiz/quiz/favorite/limit/update/", auth = true) { c ->
        c.me.spend(LIMIT_PRICE)
        c.me.maxQuizFavoriteNum += 5
        mapOf("diamond_num" to c.me.diamondNum, "max_quiz_favorite_num" to c.me.maxQuizFavoriteNum)
    },

    // Toggles a like: created | deleted.
    Route("POST", "/quiz/quiz/like/update/", auth = true) { c ->
        val likes = state.archive.quiz(c.int("quiz_id")).likeIds
        if (likes.remove(c.me.id)) status("deleted") else status("created").also { likes.add(c.me.id) }
    },
)
