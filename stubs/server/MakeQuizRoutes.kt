// Routes of the game-server stand-in for quiz making (MakeQuizActivity): each player's own quiz
// lists (ordered, renamable) and the quizzes in them with their readings; copies, moves and deletes
// by ids or by pages; a search; a kana reading and reading slots for an answer (made from its kana,
// letters and digits, no dictionary); quizzes submitted to the public pool (added to the archive
// stand-in, not yet approved) and correction proposals. The area's state lives here
// (GameState.makeQuiz).
package stubs.server

import java.util.WeakHashMap

/** A quiz in an own list. Readings: per character correct, wrong1, wrong2, wrong3. */
class MakeQuizState(val id: Int, var question: String, var answer: String, var readings: List<List<String>>)

class MakeQuizListState(val id: Int, val ownerId: Int, var name: String) {
    val quizzes = mutableListOf<MakeQuizState>()
}

/** A correction proposal sent from the archive (POST /quiz/quiz/amend/add/). */
class AmendState(val playerId: Int, val quizId: Int, val question: String, val answer: String, val reading: String,
                 val comment: String, val readings: List<List<String>>)

class MakeQuizStore {
    /** Every player's lists, each player's in their order. */
    val lists = mutableListOf<MakeQuizListState>()
    val amends = mutableListOf<AmendState>()
    private var nextListId = 1
    private var nextQuizId = 1

    fun listsOf(player: PlayerState) = lists.filter { it.ownerId == player.id }

    fun addList(player: PlayerState, name: String): MakeQuizListState =
        MakeQuizListState(nextListId++, player.id, name).also { lists.add(lists.indexOfFirst { l -> l.ownerId == player.id }.coerceAtLeast(0), it) }

    fun addQuiz(list: MakeQuizListState, question: String, answer: String, readings: List<List<String>>): MakeQuizState =
        MakeQuizState(nextQuizId++, question, answer, readings).also { list.quizzes.add(it) }
}

private val stores = WeakHashMap<GameState, MakeQuizStore>()

/** This server's quiz-making state. */
val GameState.makeQuiz: MakeQuizStore get() = synchronized(stores) { stores.getOrPut(this) { MakeQuizStore() } }

private fun MakeQuizStore.list(c: Call): MakeQuizListState =
    lists.firstOrNull { it.id == c.int("quizListId") && it.ownerId == c.me.id } ?: throw HttpError(404, "no list")

private fun MakeQuizListState.quiz(id: Int): MakeQuizState = quizzes.firstOrNull { it.id == id } ?: throw HttpError(404, "no quiz $id")

private fun listJson(l: MakeQuizListState, order: Int) =
    linkedMapOf("makeQuizListId" to l.id, "name" to l.name, "orderPriority" to order, "quizNum" to l.quizzes.size)

private fun quizJson(l: MakeQuizListState, q: MakeQuizState, withListName: Boolean = false) = linkedMapOf(
    "makeQuizListId" to l.id, "makeQuizId" to q.id, "orderPriority" to l.quizzes.indexOf(q),
    "correctedNum" to 0, "wrongedNum" to 0, "question" to q.question, "answer" to q.answer,
    "readings" to q.readings.mapIndexed { i, r -> readingJson(i, r) },
).apply { if (withListName) put("quizListName", l.name) }

private fun readingJson(order: Int, r: List<String>) = linkedMapOf(
    "orderNum" to order, "correctChar" to r[0], "wrongChar1" to r[1], "wrongChar2" to r[2], "wrongChar3" to r[3])

private fun <T> page(c: Call, rows: List<T>, json: (T) -> Map<String, Any?>) =
    linkedMapOf("items" to rows.drop(c.int("start")).take(c.int("size")).map(json), "total" to rows.size)

/** `readings[n][<order>|<correct>|<wrong>1..3]` form fields, by n, as lists of 4 characters. */
private fun readings(c: Call, correct: String, wrong: String): List<List<String>> {
    val re = Regex("readings\\[(\\d+)]\\[(\\w+)]")
    val slots = sortedMapOf<Int, MutableMap<String, String>>()
    c.form.forEach { (k, v) -> re.matchEntire(k)?.let { slots.getOrPut(it.groupValues[1].toInt()) { mutableMapOf() }[it.groupValues[2]] = v.first() } }
    return slots.values.map { s -> listOf(s[correct].orEmpty()) + (1..3).map { s["$wrong$it"].orEmpty() } }
}

/** The quiz's fields, refused when empty. */
private fun text(c: Call, name: String) = c.str(name).ifEmpty { throw HttpError(400, "empty $name") }

/** The ranges the app's reading rules accept (kana, letters, digits), each with its decoys from. */
private val kanaRanges = listOf('ぁ'..'ゖ', 'ァ'..'ヿ', 'a'..'z', 'A'..'Z', '0'..'9')

/** The reading of a text: its kana, letters and digits in order (the stand-in knows no kanji). */
fun readingOf(text: String): String = text.filter { ch -> kanaRanges.any { ch in it } }

/** One reading slot for the last character of [prefix]: it, and the next three of its range as decoys. */
fun suggestSlot(prefix: String): List<String> {
    val ch = prefix.last()
    val range = kanaRanges.firstOrNull { ch in it } ?: return listOf(ch.toString(), "あ", "い", "う")
    return (0..3).map { (range.first + (ch - range.first + it) % (range.last - range.first + 1)).toString() }
}

fun makeQuizRoutes(state: GameState): List<Route> = listOf(
    Route("GET", "/make_quiz_list", auth = true) { c ->
        page(c, state.makeQuiz.listsOf(c.me).withIndex().toList()) { (i, l) -> listJson(l, i) }
    },
    Route("POST", "/make_quiz_list", auth = true) { c ->
        val name = text(c, "name")
        mapOf("item" to listJson(state.makeQuiz.addList(c.me, name), 0))
    },
    // Every quiz of the player's lists whose question or answer holds the word.
    Route("GET", "/make_quiz_list/search", auth = true) { c ->
        val word = c.opt("word").orEmpty()
        val hits = state.makeQuiz.listsOf(c.me).flatMap { l -> l.quizzes.map { l to it } }
            .filter { (_, q) -> q.question.contains(word, true) || q.answer.contains(word, true) }
        page(c, hits) { (l, q) -> quizJson(l, q, withListName = true) }
    },
    Route("PUT", "/make_quiz_list/{quizListId}", auth = true) { c ->
        state.makeQuiz.list(c).name = text(c, "name"); null
    },
    Route("DELETE", "/make_quiz_list/{quizListId}", auth = true) { c ->
        state.makeQuiz.lists.remove(state.makeQuiz.list(c)); null
    },
    // destinationOrder: the 0-based place among the player's lists.
    Route("POST", "/make_quiz_list/{quizListId}/change_order", auth = true) { c ->
        val s = state.makeQuiz
        val list = s.list(c)
        val mine = s.listsOf(c.me).toMutableList().apply { remove(list); add(c.int("destinationOrder").coerceIn(0, size), list) }
        s.lists.removeAll(mine)
        s.lists.addAll(mine); null
    },
    Route("GET", "/make_quiz_list/{quizListId}/quiz", auth = true) { c ->
        val l = state.makeQuiz.list(c)
        page(c, l.quizzes) { quizJson(l, it) }
    },
    // Moves the given quizzes (in order) to the end of another list.
    Route("POST", "/make_quiz_list/{quizListId}/quiz/move", auth = true) { c ->
        val s = state.makeQuiz
        val from = s.list(c)
        val dest = s.listsOf(c.me).firstOrNull { it.id == c.int("destMakeQuizListId") } ?: throw HttpError(404, "no list")
        val moved = c.list("makeQuizIds[]").map { from.quiz(it.toInt()) }
        from.quizzes.removeAll(moved)
        dest.quizzes.addAll(moved); null
    },
    // Copies the given quizzes, or the page start/size of the list, to the end of another list;
    // answers the copies and the destination's quiz count.
    Route("POST", "/make_quiz_list/{quizListId}/quiz/copy", auth = true) { c ->
        val s = state.makeQuiz
        val from = s.list(c)
        val dest = s.listsOf(c.me).firstOrNull { it.id == c.int("destMakeQuizListId") } ?: throw HttpError(404, "no list")
        val ids = c.list("makeQuizIds[]")
        val source = if (ids.isNotEmpty()) ids.map { from.quiz(it.toInt()) } else from.quizzes.drop(c.int("start")).take(c.int("size"))
        val copies = source.map { s.addQuiz(dest, it.question, it.answer, it.readings) }
        mapOf("items" to copies.map { quizJson(dest, it) }, "total" to dest.quizzes.size)
    },
    // Deletes the given quizzes, or the page start/size of the list; answers the count left.
    Route("POST", "/make_quiz_list/{quizListId}/quiz/delete", auth = true) { c ->
        val l = state.makeQuiz.list(c)
        val ids = c.list("makeQuizIds[]")
        val gone = if (ids.isNotEmpty()) ids.map { l.quiz(it.toInt()) } else l.quizzes.drop(c.int("start")).take(c.int("size"))
        l.quizzes.removeAll(gone)
        mapOf("total" to l.quizzes.size)
    },
    Route("POST", "/make_quiz_list/{quizListId}/quiz", auth = true) { c ->
        val s = state.makeQuiz
        val l = s.list(c)
        val q = s.addQuiz(l, text(c, "question"), text(c, "answer"), readings(c, "correctChar", "wrongChar"))
        mapOf("item" to quizJson(l, q), "orderPriorityScale" to 1)
    },
    Route("GET", "/make_quiz_list/{quizListId}/quiz/{quizId}", auth = true) { c ->
        val l = state.makeQuiz.list(c)
        mapOf("item" to quizJson(l, l.quiz(c.int("quizId"))))
    },
    Route("PUT", "/make_quiz_list/{quizListId}/quiz/{quizId}", auth = true) { c ->
        val q = state.makeQuiz.list(c).quiz(c.int("quizId"))
        q.question = text(c, "question")
        q.answer = text(c, "answer")
        q.readings = readings(c, "correctChar", "wrongChar"); null
    },
    Route("POST", "/make_quiz_list/{quizListId}/quiz/{quizId}/change_order", auth = true) { c ->
        val l = state.makeQuiz.list(c)
        val q = l.quiz(c.int("quizId"))
        l.quizzes.remove(q)
        l.quizzes.add(c.int("destinationOrder").coerceIn(0, l.quizzes.size), q); null
    },

    Route("GET", "/reading", auth = true) { c -> mapOf("reading" to readingOf(c.str("text"))) },
    Route("GET", "/reading/suggest", auth = true) { c ->
        readingJson(0, suggestSlot(c.str("text").ifEmpty { throw HttpError(400, "empty text") }))
    },

    // A quiz submitted to the public pool: it waits in the archive until approved.
    Route("POST", "/quiz/quiz/add/", auth = true) { c ->
        state.archive.addQuiz(text(c, "question"), text(c, "answer"), c.str("reading"),
            readings(c, "correct_char", "wrong_char"), author = c.me, approved = false); null
    },
    Route("POST", "/quiz/quiz/amend/add/", auth = true) { c ->
        val quiz = state.archive.quizzes[c.int("quiz_id")] ?: throw HttpError(404, "no quiz")
        state.makeQuiz.amends.add(AmendState(c.me.id, quiz.id, text(c, "question"), text(c, "answer"), c.str("reading"),
            c.str("comment"), readings(c, "correct_char", "wrong_char"))); null
    },
)
