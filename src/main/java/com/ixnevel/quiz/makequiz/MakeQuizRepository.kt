/*
 * Wraps the QuizApi calls used to author quizzes and keeps in-memory caches of the author's quiz
 * lists, the quizzes of the open list, the reading candidates being edited and search results.
 * Each network operation returns a cold flow: when collected, it emits a Loading state, runs its
 * requests and updates the caches, and on an exception emits an EndLoading followed by Error.
 * Screens read the shared mutable lists directly, so many cache edits are followed by a signal on
 * one of the MutableSharedFlow<Unit> events telling observers to re-read them. Bulk move, copy and
 * delete work from a queue set beforehand through setQueuedQuizIds, setDestQuizListId or
 * setQueuedQuizLists. They drain that queue chunk by chunk while reporting percent progress, and
 * leave unfinished items queued when a step fails.
 */
package com.ixnevel.quiz.makequiz

import com.ixnevel.quiz.common.LoadState
import com.ixnevel.quiz.common.LoadStateType
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.makequiz.model.DeleteMakeQuizzesResponse
import com.ixnevel.quiz.makequiz.model.MakeQuiz
import com.ixnevel.quiz.makequiz.model.MakeQuizList
import com.ixnevel.quiz.makequiz.model.MakeQuizListResponse
import com.ixnevel.quiz.makequiz.model.MakeQuizReading
import com.ixnevel.quiz.makequiz.model.MakeQuizzesResponse
import com.ixnevel.quiz.model.api.ApiResponse
import com.ixnevel.quiz.model.api.QuizApi
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.min
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow

/**
 * Single instance, so every screen that injects it shares the same caches and event flows.
 */
@Singleton
class MakeQuizRepository @Inject constructor(internal val api: QuizApi) {
    /**
     * Destination list id for moveMakeQuizzes and copyMakeQuizzes, set through setDestQuizListId;
     * both read it with !!, so collecting them before it is set ends in their Error path.
     */
    private var destQuizListId: Int? = null
    /**
     * Total hit count from the last search page, reset to 0 by searchMakeQuizzes when start is 0.
     */
    var totalNumSearch = 0
    /**
     * Cached quiz lists in display order, filled page by page by loadMakeQuizList and edited in
     * place by the add, rename, reorder, copy, move and delete methods; observers learn of changes
     * through addMakeQuizListEvent or updateQuizListsEvent.
     */
    val quizLists = mutableListOf<MakeQuizList>()
    /**
     * Loads one page of 20 lists and appends it to quizLists. The clear for start 0 runs when the
     * flow is collected, not when the method is called, and it runs again on every collection.
     * Example: with total 45, pages at start 0, 20 and 40 leave 20, 40 and 45 cached, and only the
     * third page reports the end of pagination.
     */
    fun loadMakeQuizList(start: Int) = flow<Resource<MakeQuizListResponse>> {
        if (start == 0) {
            quizLists.clear()
        }
        val loadStateType = if (start == 0) LoadStateType.Refresh else LoadStateType.Append
        emit(Resource.Load(LoadState.Loading(loadStateType, false)))
        try {
            val response = api.makeQuizLists(start, 20)
            quizLists.addAll(response.items)
            // The end is reached once every list on the server has been loaded
            emit(Resource.Load(LoadState.EndLoading(loadStateType, quizLists.size >= response.total)))
            emit(Resource.Success(response))
        } catch (e: Exception) {
            emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
            emit(Resource.Error(e))
        }
    }
    /**
     * No replay and no buffer, so emit suspends until current subscribers take the signal, and the
     * signal is lost if none are collecting.
     */
    val addMakeQuizListEvent = MutableSharedFlow<Unit>()
    /**
     * Creates a list on the server and puts the returned item at the front of quizLists.
     * EndLoading is emitted before the cache insert and the signal, so an exception from either of
     * those still reaches the Error path after the server has created the list.
     */
    fun addMakeQuizList(name: String) = flow<Resource<MakeQuizList>> {
        emit(Resource.Load(LoadState.Loading()))
        try {
            val response = api.addMakeQuizList(name)
            emit(Resource.Load(LoadState.EndLoading()))
            quizLists.add(0, response.item)
            addMakeQuizListEvent.emit(Unit)
            emit(Resource.Success(response.item))
        } catch (e: Exception) {
            emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
            emit(Resource.Error(e))
        }
    }
    /**
     * Quizzes of the list currently loaded by loadMakeQuizzes, in server order; cleared on a start
     * of 0 and kept in step with reorder, update, move, copy and delete.
     */
    val quizzes = mutableListOf<MakeQuiz>()
    /**
     * Reading candidates being edited for one quiz; loadReading and deleteReading keep each item's
     * orderNum equal to its index.
     */
    var readings: MutableList<MakeQuizReading> = mutableListOf()
    /**
     * Signal to re-read readings; default settings, so it reaches only subscribers collecting at
     * the time.
     */
    val updateReadingsEvent = MutableSharedFlow<Unit>()
    /**
     * Lists waiting for copyMakeQuizLists or deleteMakeQuizLists; an entry leaves only after its
     * whole list has been processed.
     */
    private var queuedQuizLists = mutableListOf<MakeQuizList>()
    /**
     * Accumulated pages from searchMakeQuizzes, also patched by updateMakeQuiz, moveMakeQuizzes
     * and deleteMakeQuizzes.
     */
    val searchResults = mutableListOf<MakeQuiz>()


    /**
     * Replay 1 with DROP_OLDEST means emit never suspends and a subscriber that starts later still
     * gets the latest signal; a slow subscriber may skip earlier signals but always sees the last
     * one.
     */
    val updateQuizListsEvent = MutableSharedFlow<Unit>(1, 0, BufferOverflow.DROP_OLDEST)

    /**
     * Renames a list on the server, then the cached entry. The cache lookup uses first, which
     * throws NoSuchElementException when the id is not in quizLists, so the server rename can
     * succeed while the flow ends in Error.
     */
    fun updateMakeQuizList(quizListId: Int, name: String):
            Flow<Resource<ApiResponse>> = flow {
        emit(Resource.Load(LoadState.Loading()))

        try {
            val response = api.updateMakeQuizList(quizListId, name)
            emit(Resource.Load(LoadState.EndLoading()))
            quizLists.first { it.makeQuizListId == quizListId }.name = name
            updateQuizListsEvent.emit(Unit)
            emit(Resource.Success(response))
        } catch (e: Exception) {
            emit(Resource.Load(LoadState.EndLoading()))
            emit(Resource.Error(e))
        }
    }

    /**
     * Moves one list from srcPosition to destPosition. The server gets the list's id and
     * destPosition, and the cache is reordered only after that call succeeds. An out-of-range
     * srcPosition throws before any request and ends in Error.
     */
    fun changeMakeQuizListOrder(srcPosition: Int, destPosition: Int):
            Flow<Resource<ApiResponse>> = flow {
        emit(Resource.Load(LoadState.Loading()))

        try {
            val makeQuizList = quizLists[srcPosition]

            val response = api.changeMakeQuizListOrder(
                makeQuizList.makeQuizListId,
                destPosition
            )

            // removeAt runs first, so destPosition indexes the shortened list. Example: [A, B, C,
            // D] with src 0 and dest 2 becomes [B, C, D] and then [B, C, A, D], putting A at index
            // 2.
            quizLists.add(destPosition, quizLists.removeAt(srcPosition))
            emit(Resource.Load(LoadState.EndLoading()))
            emit(Resource.Success(response))
        } catch (e: Exception) {
            emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
            emit(Resource.Error(e))
        }
    }

    /**
     * Same replay-1, non-suspending setup as updateQuizListsEvent, signalling that quizzes
     * changed.
     */
    val updateQuizzesEvent = MutableSharedFlow<Unit>(1, 0, BufferOverflow.DROP_OLDEST)
    /**
     * True once quizzes holds at least the server's total for the loaded list. addMakeQuiz and
     * copyMakeQuizzes append new items to quizzes only when it is set, and otherwise leave them
     * for later page loads.
     */
    var loadQuizzesCompleted = false

    /**
     * Pages a list's quizzes 20 at a time into quizzes. Example: with total 30, quizzes holds 20
     * after start 0 and 30 after start 20, when loadQuizzesCompleted turns true and the end is
     * reported. The flag is written only on success, so a failed page keeps its previous value.
     */
    fun loadMakeQuizzes(quizListId: Int, start: Int): Flow<Resource<MakeQuizzesResponse>> =
        flow {
            if (start == 0) {
                quizzes.clear()
            }

            emit(
                Resource.Load(
                    LoadState.Loading(
                        type = if (start == 0) LoadStateType.Refresh else LoadStateType.Append,
                        endOfPaginationReached = false
                    )
                )
            )

            try {
                // Page size of 20 quizzes per request
                val response = api.makeQuizzes(quizListId, start, 20)
                quizzes.addAll(response.items)
                loadQuizzesCompleted = quizzes.size >= response.total

                emit(
                    Resource.Load(
                        LoadState.EndLoading(
                            type = if (start == 0) {
                                LoadStateType.Refresh
                            } else {
                                LoadStateType.Append
                            },
                            endOfPaginationReached = loadQuizzesCompleted
                        )
                    )
                )

                emit(Resource.Success(response))
            } catch (e: Exception) {
                emit(
                    Resource.Load(
                        LoadState.EndLoading(LoadStateType.Error, false)
                    )
                )
                emit(Resource.Error(e))
            }
        }

    /**
     * Reorders one quiz inside the loaded list in the same way as the list reorder: the server
     * gets the quiz id and destPosition, then the cache is updated with a remove followed by an
     * insert. A null makeQuizId or a bad srcPosition throws before any request and ends in Error.
     */
    fun changeMakeQuizOrder(quizListId: Int, srcPosition: Int, destPosition: Int): Flow<Resource<ApiResponse>> {
        return flow {
            emit(Resource.Load(LoadState.Loading()))
            try {
                val quizAtSrcPos = quizzes[srcPosition]

                val response = api.changeMakeQuizOrder(
                    quizListId,
                    quizAtSrcPos.makeQuizId!!,
                    destPosition
                )

                // Move the quiz in the cached list to match the new server order.
                val item = quizzes.removeAt(srcPosition)

                // The insert happens on the shortened list, so with five quizzes, src 4 and dest
                // 0, the last quiz becomes the first.
                quizzes.add(destPosition, item)

                emit(Resource.Load(LoadState.EndLoading()))
                emit(Resource.Success(response))
            } catch (e: Exception) {
                emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * Fetches one quiz, appends its readings to readings and then signals updateReadingsEvent.
     * readings is not cleared here, so any items already in it stay in front of the loaded
     * entries.
     */
    fun loadMakeQuiz(quizListId: Int, quizId: Int): Flow<Resource<MakeQuiz>> {
        return flow {
            emit(Resource.Load(LoadState.Loading()))
            try {
                val response = api.makeQuiz(quizListId, quizId)

                readings.addAll(response.item.readings.toMutableList())
                updateReadingsEvent.emit(Unit)

                emit(Resource.Load(LoadState.EndLoading()))
                emit(Resource.Success(response.item))
            } catch (e: Exception) {
                emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * Builds reading candidates for text. readings is emptied before Loading, and each candidate
     * is emitted as a Success as soon as it arrives, so several Successes come before the single
     * EndLoading. If a request fails midway, the candidates already added stay in readings.
     */
    fun loadReading(text: String): Flow<Resource<MakeQuizReading>> = flow {
        readings.clear()
        emit(Resource.Load(LoadState.Loading()))
        try {
            api.reading(text).apply {
                //앞에서부터 최대 20글자까지 잘라 발음 후보 생성
                (1..min(reading.length, 20)).forEach {
                    api.suggestReading(reading.substring(0, it)).apply {
                        // orderNum is set to the current size before adding, so it equals the
                        // item's index. Example: a reading of length 3 queries prefixes of length
                        // 1, 2 and 3, giving orderNum 0, 1 and 2; a reading longer than 20 still
                        // yields only 20 candidates.
                        orderNum = readings.size
                        addReading(this)
                        emit(Resource.Success(this))
                    }
                }
            }
            emit(Resource.Load(LoadState.EndLoading()))
        } catch (e: Exception) {
            emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
            emit(Resource.Error(e))
        }
    }

    /**
     * Appends the reading as given, without setting its orderNum, and signals observers.
     */
    suspend fun addReading(reading: MakeQuizReading) {
        readings.add(reading)
        updateReadingsEvent.emit(Unit)
    }

    /**
     * Removes by index and renumbers every remaining reading so that orderNum again equals
     * position; the form keys in addMakeQuiz and updateMakeQuiz are built from orderNum. Example:
     * removing index 1 from orderNums 0, 1, 2 leaves two items renumbered 0, 1. An out-of-range
     * index throws to the caller.
     */
    suspend fun deleteReading(index: Int) {
        readings.removeAt(index)
        readings.forEachIndexed { i, r ->
            r.orderNum = i
        }
        updateReadingsEvent.emit(Unit)
    }

    /**
     * Sends the readings signal without changing the list.
     */
    suspend fun updateReadings() {
        updateReadingsEvent.emit(Unit)
    }

    /**
     * Clears without emitting updateReadingsEvent, so observers keep the old items until the next
     * signal.
     */
    fun resetReadings() {
        readings.clear()
    }

    /**
     * Replay 1 with the default SUSPEND overflow, so a subscriber that starts late still gets the
     * last signal.
     */
    val updateSearchResultsEvent = MutableSharedFlow<Unit>(replay = 1)


    /**
     * Creates a quiz in the list named by makeQuizListId, raises that list's cached quizNum by one
     * and signals list observers. The quiz joins quizzes only when loadQuizzesCompleted is true,
     * so a partly loaded list does not gain an item ahead of pages not yet fetched. The list
     * lookup uses first and throws if the list is not cached, which ends in Error after the server
     * has already added the quiz.
     */
    fun addMakeQuiz(
        quiz: MakeQuiz
    ): Flow<Resource<MakeQuiz>> = flow {
        emit(Resource.Load(LoadState.Loading()))

        try {
            // Readings are sent as indexed form fields
            val readingFields = mutableMapOf<String, String>()
            // Keys here use camelCase field names, unlike the snake_case keys of postQuiz and
            // amendQuiz; a reading with orderNum 0 gives the keys readings[0][orderNum] through
            // readings[0][wrongChar3].
            quiz.readings.forEach { reading ->
                readingFields["readings[${reading.orderNum}][orderNum]"] = reading.orderNum.toString()
                readingFields["readings[${reading.orderNum}][correctChar]"] = reading.correctChar
                readingFields["readings[${reading.orderNum}][wrongChar1]"] = reading.wrongChar1
                readingFields["readings[${reading.orderNum}][wrongChar2]"] = reading.wrongChar2
                readingFields["readings[${reading.orderNum}][wrongChar3]"] = reading.wrongChar3
            }

            val response = api.addMakeQuiz(
                quiz.makeQuizListId!!,
                quiz.question,
                quiz.answer,
                readingFields
            )

            val makeQuiz = response.item

            var makeQuizList = quizLists.first { it.makeQuizListId == makeQuiz.makeQuizListId!! }

            makeQuizList.quizNum = makeQuizList.quizNum + 1

            updateQuizListsEvent.emit(Unit)

            if (loadQuizzesCompleted) {
                quizzes.add(makeQuiz)

                updateQuizzesEvent.emit(Unit)
            }

            emit(Resource.Load(LoadState.EndLoading()))

            emit(Resource.Success(makeQuiz))
        }
        catch (e: Exception) {
            emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))

            emit(Resource.Error(e))
        }
    }

    /**
     * Sends the edited quiz, then replaces the matching entries in quizzes and searchResults with
     * the passed object itself, because the response carries no quiz. Both signals fire even when
     * neither cache held the quiz. A null list id or quiz id throws before the request.
     */
    fun updateMakeQuiz(
        quiz: MakeQuiz
    ): Flow<Resource<ApiResponse>> = flow {
        emit(Resource.Load(LoadState.Loading()))

        try {
            // Readings are sent as indexed form fields
            val readingFields = mutableMapOf<String, String>()
            // Same camelCase keys as addMakeQuiz, one set of five per orderNum.
            quiz.readings.forEach { reading ->
                readingFields["readings[${reading.orderNum}][orderNum]"] = reading.orderNum.toString()
                readingFields["readings[${reading.orderNum}][correctChar]"] = reading.correctChar
                readingFields["readings[${reading.orderNum}][wrongChar1]"] = reading.wrongChar1
                readingFields["readings[${reading.orderNum}][wrongChar2]"] = reading.wrongChar2
                readingFields["readings[${reading.orderNum}][wrongChar3]"] = reading.wrongChar3
            }

            val response = api.updateMakeQuiz(
                quiz.makeQuizListId!!,
                quiz.makeQuizId!!,
                quiz.question,
                quiz.answer,
                readingFields
            )

            val index = quizzes.indexOfFirst { it.makeQuizId == quiz.makeQuizId }

            if (index != -1) {
                quizzes[index] = quiz
            }

            updateQuizzesEvent.emit(Unit)


            val searchResultIndex = searchResults.indexOfFirst { it.makeQuizId == quiz.makeQuizId }

            if (searchResultIndex != -1) {
                searchResults[searchResultIndex] = quiz
            }

            updateSearchResultsEvent.emit(Unit)


            emit(Resource.Load(LoadState.EndLoading()))

            emit(Resource.Success(response))
        }
        catch (e: Exception) {
            emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))

            emit(Resource.Error(e))
        }
    }

    /**
     * クイズを公開する
     *
     * @param quiz クイズ情報
     * @return APIのレスポンス
     */

    fun postQuiz(quiz: MakeQuiz): Flow<Resource<ApiResponse>> = flow {

        // Publishes the quiz with snake_case reading keys and the joined correct characters; no
        // cache is changed.
        emit(Resource.Load(LoadState.Loading()))

        try {
            // Keys are built from orderNum, so two readings with the same orderNum leave only the
            // later one's values.
            val readingsMap = mutableMapOf<String, String>().apply {
                quiz.readings.forEach { reading ->
                    put("readings[${reading.orderNum}][order_num]", reading.orderNum.toString())
                    put("readings[${reading.orderNum}][correct_char]", reading.correctChar)
                    put("readings[${reading.orderNum}][wrong_char1]", reading.wrongChar1)
                    put("readings[${reading.orderNum}][wrong_char2]", reading.wrongChar2)
                    put("readings[${reading.orderNum}][wrong_char3]", reading.wrongChar3)
                }
            }

            // Joins the correct characters in list order, not orderNum order, with null treated as
            // empty. Example: readings whose correctChar values are a, null and c give ac.
            val res =
                quiz.readings.joinToString(separator = "") { it.correctChar.orEmpty() }
            val result = api.postQuiz(
                quiz.question,
                quiz.answer,
                res,
                readingsMap,
                "dummy",
                "dummy"
            )

            emit(Resource.Load(LoadState.EndLoading()))
            emit(Resource.Success(result))
        } catch (e: Exception) {
            emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
            emit(Resource.Error(e))
        }
    }

    /**
     * 作問したクイズを削除する
     *
     * @param quiz クイズ情報
     * @return APIのレスポンス
     */
    fun deleteMakeQuiz(quiz: MakeQuiz): Flow<Resource<DeleteMakeQuizzesResponse>> =
        flow {
            // Deletes a single quiz through the bulk delete call, with a one-item id list and null
            // paging arguments; quizzes, quizLists and searchResults are left unchanged.
            emit(Resource.Load(LoadState.Loading()))
            try {
                // A quiz without ids throws here, and the catch below reports it as an Error.
                val result = api.deleteMakeQuizzes(quiz.makeQuizListId!!, listOf(quiz.makeQuizId!!), null, null)
                emit(Resource.Load(LoadState.EndLoading()))
                emit(Resource.Success(result))
            } catch (e: Exception) {
                emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
                emit(Resource.Error(e))
            }
        }

    /**
     * 作問したクイズを修正して更新する
     *
     * @param quizId クイズID
     * @param quiz クイズ情報
     * @param comment 修正時に入力されたコメント
     *
     * @return APIのレスポンス
     */
    fun amendQuiz(quizId: Int, quiz: MakeQuiz, comment: String): Flow<Resource<ApiResponse>> =
        flow {
            // Builds the same reading map and joined string as postQuiz. quizId is sent separately
            // and is not checked against quiz.makeQuizId, and no cache is changed.
            emit(Resource.Load(LoadState.Loading()))
            try {
                val readingsMap = mutableMapOf<String, String>().apply {
                    quiz.readings.forEach { reading ->
                        put("readings[${reading.orderNum}][order_num]", reading.orderNum.toString())
                        put("readings[${reading.orderNum}][correct_char]", reading.correctChar)
                        put("readings[${reading.orderNum}][wrong_char1]", reading.wrongChar1)
                        put("readings[${reading.orderNum}][wrong_char2]", reading.wrongChar2)
                        put("readings[${reading.orderNum}][wrong_char3]", reading.wrongChar3)
                    }
                }
                val res =
                    quiz.readings.joinToString(separator = "") { it.correctChar.orEmpty() }
                val result = api.amendQuiz(
                    quizId = quizId,
                    question = quiz.question,
                    answer = quiz.answer,
                    reading = res,
                    comment = comment,
                    readings = readingsMap,
                    _token = "dummy",
                    _qf__qf__quiz_quiz_amend_add = "dummy"
                )

                emit(Resource.Load(LoadState.EndLoading()))
                emit(Resource.Success(result))
            } catch (e: Exception) {
                emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
                emit(Resource.Error(e))
            }
        }

    /**
     * 複数クイズの移動、コピー時にキューに登録するクイズIDをセット
     */
    private var queuedQuizIds = mutableListOf<Int>()

    /**
     * Stores a copy of the ids, so later removals from the queue leave the caller's list
     * untouched.
     */
    fun setQueuedQuizIds(quizIds: List<Int>) {
        queuedQuizIds = quizIds.toMutableList()
    }

    /**
     * 複数クイズの移動、コピー時にキューに登録するクイズリストID
     */
    fun setDestQuizListId(quizListId: Int) {
        destQuizListId = quizListId
    }

    /**
     * 複数クイズの移動実施リトライをキック
     */
    val moveMakeQuizzesEvent = MutableSharedFlow<Unit>()
    /**
     * Only signals subscribers of moveMakeQuizzesEvent and starts no move itself; with no replay,
     * the signal is lost if nobody is collecting.
     */
    suspend fun retryMoveMakeQuizzes() {
        moveMakeQuizzesEvent.emit(Unit)
    }

    /**
     * 複数クイズのコピー実施リトライをキック
     */
    val copyMakeQuizzesEvent = MutableSharedFlow<Unit>()
    /**
     * Only signals subscribers of copyMakeQuizzesEvent, with the same no-replay behaviour as the
     * move retry.
     */
    suspend fun retryCopyMakeQuizzes() {
        copyMakeQuizzesEvent.emit(Unit)
    }

    // Moves the queued quizzes into the destination list in chunks and reports progress in percent.
    fun moveMakeQuizzes(quizListId: Int): Flow<Resource<Int>> = flow {
        emit(Resource.Load(LoadState.Loading()))

        try {
            var numMovedQuizzes = 0
            // Progress is measured against the queue size at collection time, and an empty queue
            // skips the loop, so no division by zero happens. Example: 25 ids give chunks of 10,
            // 10 and 5 and progress 40, 80 and 100.
            val totalQuizzes = queuedQuizIds.size

            // chunked builds its chunks from a snapshot, so removing ids from queuedQuizIds inside
            // the loop does not disturb the iteration. Ids leave the queue only after their
            // chunk's request succeeds, so after a failure the queue holds the unfinished ids and
            // a new collection continues with them.
            queuedQuizIds.chunked(10).forEach { quizIds ->
                api.moveMakeQuizzes(
                    quizListId = quizListId,
                    destMakeQuizListId = destQuizListId!!,
                    makeQuizIds = quizIds
                )

                // Remove moved quizzes from the quizzes and the queue
                quizzes.removeAll { it.makeQuizId in quizIds }
                queuedQuizIds.removeAll { it in quizIds }

                // Both counts are adjusted by the chunk size. first throws if either list is
                // missing from quizLists, which ends in Error after that chunk has moved on the
                // server and left the queue.
                val quizList = quizLists.first { it.makeQuizListId == quizListId }
                quizList.quizNum -= quizIds.size

                val newQuizList = quizLists.first { it.makeQuizListId == destQuizListId }
                newQuizList.quizNum += quizIds.size

                // Point the matching search results at the destination list
                searchResults
                    .filter { it.makeQuizId in quizIds }
                    .forEach { quiz ->
                        quiz.makeQuizListId = newQuizList.makeQuizListId
                        quiz.quizListName = newQuizList.name
                    }

                // All three signals replay, so the list, quiz and search screens re-read after
                // every chunk.
                updateQuizListsEvent.emit(Unit)
                updateQuizzesEvent.emit(Unit)
                updateSearchResultsEvent.emit(Unit)

                numMovedQuizzes += quizIds.size
                emit(Resource.Success(
                    ((numMovedQuizzes / totalQuizzes.toFloat()) * 100).toInt()
                ))

                // Waits 100 ms after each chunk, including the last.
                delay(100)
            }

            emit(Resource.Load(LoadState.EndLoading()))
        } catch (e: Exception) {
            emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
            emit(Resource.Error(e))
        }
    }


    companion object {
        /**
         * Used only as the chunk size in copyMakeQuizzes.
         */
        private const val FILE_UPLOAD_MAX_LIMIT = 10 // 한 번에 업로드 할 file 수

    }

    /**
     * 선택한 quiz 들을 특정 make quiz list 로 복사
     * @param quizListId 복사 할 quiz 들이 있는 make quiz list id
     */
    fun copyMakeQuizzes(quizListId: Int): Flow<Resource<Int>> = flow {
        try {
            emit(Resource.Load(LoadState.Loading())) // loading 시작
            var copiedCount = 0
            // Example: 15 queued ids give chunks of 10 and 5 and progress 66 and 100, because
            // 10/15*100 is truncated to 66.
            val totalCount = queuedQuizIds.size

            // 처리할 quiz id 들을 청크 단위로 나누기
            val chunks = queuedQuizIds.chunked(FILE_UPLOAD_MAX_LIMIT)
            for (chunk in chunks) {
                // The queue drops the chunk only after this call returns, so a failure leaves the
                // chunk queued for a retry.
                val newMakeQuizzes = api.copyMakeQuizzes(quizListId, destQuizListId!!, chunk, null, null)
                queuedQuizIds.removeAll { it in chunk }

                // A copy within the same list that returns items raises that list's count and
                // appends the copies to quizzes only if the whole list is already cached. If items
                // is null, the copy falls to the else branch, which raises the same list's count
                // but adds nothing to quizzes.
                if(destQuizListId != null && quizListId == destQuizListId && newMakeQuizzes.items != null) { // 현재 보여지고 있는 quiz list 와 destination quiz list 가 동일한 경우
                    // update quiz list
                    quizLists.first { it.makeQuizListId == quizListId }.let { quizList ->
                        with (quizList) { quizNum += chunk.size }
                        updateQuizListsEvent.emit(Unit) // emit event
                    }
                    // update quiz list of quizzes
                    if(loadQuizzesCompleted) { // 선택된 quiz list 의 모든 quiz 를 불러 온 상태인지 확인
                        quizzes.addAll(newMakeQuizzes.items!!)
                        updateQuizzesEvent.emit(Unit) // emit event
                    }
                } else { // 현재 보여지고 있는 quiz list 와 destination quiz list 가 동일하지 않은 경우 - quizNum 만 업데이트
                    // first throws if the destination list is not cached, ending in Error after
                    // the chunk has been copied and dequeued.
                    quizLists.first { it.makeQuizListId == destQuizListId }.let { quizList ->
                        with (quizList) { quizNum += chunk.size }
                    }
                    updateQuizListsEvent.emit(Unit) // emit event
                }

                copiedCount += chunk.size
                val progress = ((copiedCount.toFloat() / totalCount) * 100).toInt()
                emit(Resource.Success(progress)) // 진행률을 업데이트
                delay(100) // 각 요청 사이에 지연 추가
            }
            emit(Resource.Load(LoadState.EndLoading())) // loading 종료
        } catch (e: Exception) {
            emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false))) // loading 종료
            emit(Resource.Error(e)) // error 발생시
        }
    }


    // Deletes the queued quizzes in chunks of 10, emitting the progress in percent after each chunk
    fun deleteMakeQuizzes(quizListId: Int): Flow<Resource<Int>> = flow {
        emit(Resource.Load(LoadState.Loading()))

        try {
            // Example: 23 queued ids give chunks of 10, 10 and 3 and progress 43, 86 and 100. An
            // empty queue runs no chunk.
            val totalQuizNum = queuedQuizIds.size
            var currentDeletedQuizNum = 0

            queuedQuizIds.chunked(10).forEach { quizIds ->
                api.deleteMakeQuizzes(quizListId, quizIds, null, null)

                // The chunk is removed from each place it can appear: loaded quizzes, the queue,
                // the source list's count and the search results.
                quizzes.removeAll { quiz ->
                    quiz.makeQuizId in quizIds
                }

                queuedQuizIds.removeAll {
                    it in quizIds
                }

                // first throws if the source list is not cached, ending in Error after the chunk
                // has been deleted and dequeued.
                val quizList = quizLists.first {
                    it.makeQuizListId == quizListId
                }
                quizList.quizNum -= quizIds.size

                searchResults.removeAll { quiz ->
                    quiz.makeQuizId in quizIds
                }

                updateQuizListsEvent.emit(Unit)
                updateQuizzesEvent.emit(Unit)
                updateSearchResultsEvent.emit(Unit)

                currentDeletedQuizNum += quizIds.size
                emit(Resource.Success((currentDeletedQuizNum.toFloat() / totalQuizNum * 100).toInt()))

                delay(100)
            }

            emit(Resource.Load(LoadState.EndLoading()))

        } catch (e: Exception) {
            emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
            emit(Resource.Error(e))
        }
    }

    // makeQuizListの選択ページを読み込み
    fun loadSelectMakeQuizList(start: Int): Flow<Resource<MakeQuizListResponse>> = flow {
        // Pages lists for a picker without touching quizLists, so the end is computed from start
        // plus this page's size. Example: start 40 with 5 items and total 45 reports the end.
        emit(Resource.Load(
            LoadState.Loading(
                if (start == 0)
                    LoadStateType.Refresh
                else
                    LoadStateType.Append,
                false
            )
        ))

        try {
            val makeQuizListResponse = api.makeQuizLists(start, 20)

            emit(
                Resource.Load(
                    LoadState.EndLoading(
                        type = if (start == 0)
                            LoadStateType.Refresh
                        else
                            LoadStateType.Append,
                        endOfPaginationReached = start + makeQuizListResponse.items.size >= makeQuizListResponse.total
                    )
                )
            )

            emit(Resource.Success(makeQuizListResponse))
        } catch (e: Exception) {
            emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
            emit(Resource.Error(e))
        }
    }

    /**
     * Copies the given lists into the queue read by copyMakeQuizLists and deleteMakeQuizLists.
     */
    fun setQueuedQuizLists(quizLists: List<MakeQuizList>) {
        queuedQuizLists = quizLists.toMutableList()
    }

    /**
     * For each queued list, creates a new list with the same name at the front of quizLists, then
     * asks the server to copy the source's quizzes into it ten at a time by offset, with an empty
     * id list. After each page that returns a total, the new list's quizNum is set to that total.
     */
    fun copyMakeQuizLists(): Flow<Resource<Int>> = flow {
        emit(Resource.Load(LoadState.Loading()))
        try {
            // 진행률 계산
            var progress = 0
            // One progress unit per list plus one per page of ten quizzes. Example: quizNum 25
            // gives pages at 0, 10 and 20, so 4 units; quizNum 0 gives 1. A page whose total is
            // null adds no unit, so the last percentage can stay under 100.
            val size = queuedQuizLists.fold(0) { acc, quizList ->
                acc + 1 + (0 until quizList.quizNum step 10).count()
            }

            // Iterates a snapshot because the loop body removes entries from queuedQuizLists; a
            // list leaves the queue only after all its pages, so a failure keeps it queued.
            for (list in queuedQuizLists.toList()) {
                val response = api.addMakeQuizList(list.name)
                quizLists.add(0, response.item)
                updateQuizListsEvent.emit(Unit)
                // 진행률 업데이트
                progress++
                emit(Resource.Success((progress.toFloat()/size*100).toInt()))
                delay(100)

                for (i in 0 until list.quizNum step 10) {
                    api.copyMakeQuizzes(
                        list.makeQuizListId,
                        response.item.makeQuizListId,
                        listOf(),
                        i,
                        10
                    ).also {
                        if(it.total != null) {
                            quizLists.first { quizList -> quizList.makeQuizListId == response.item.makeQuizListId }.run {
                                quizNum = it.total
                                updateQuizListsEvent.emit(Unit)
                            }
                            // 진행률 업데이트
                            progress++
                            emit(Resource.Success((progress.toFloat()/size*100).toInt()))
                            delay(100)
                        }

                    }
                }
                queuedQuizLists.removeAll { it.makeQuizListId == list.makeQuizListId }
            }
            emit(Resource.Load(LoadState.EndLoading()))
        } catch (e: Exception) {
            emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
            emit(Resource.Error(e))
        }
    }

    /**
     * キューに入っている作問リストを削除します。
     */
    fun deleteMakeQuizLists(): Flow<Resource<Int>> = flow {
        emit(Resource.Load(LoadState.Loading()))
        try {
            // Units are counted as in copyMakeQuizLists: one per page of ten quizzes plus one for
            // the list itself.
            var totalLoadCount = 0
            queuedQuizLists.forEach { makeQuizList ->
                // カウンタのインクリメント回数は、作問削除回数 + 作問リスト削除回数
                totalLoadCount += (1 + (0 until makeQuizList.quizNum step 10).count())
            }

            var currentLoadCount = 0
            // Iterates a snapshot because processed lists are removed from queuedQuizLists inside
            // the loop.
            queuedQuizLists.toList().forEach { makeQuizList ->
                // 子要素である作問を10件ずつ先頭から削除
                (0 until makeQuizList.quizNum step 10).forEach {
                    // The offset is 0 on every call, so each request targets whichever quizzes
                    // come first in the list at that moment. The number of pages is fixed from the
                    // cached quizNum before deleting starts.
                    val makeQuizApi = api.deleteMakeQuizzes(
                            makeQuizList.makeQuizListId,
                            listOf(),
                            0,
                            10)

                    // A null total skips both the count update and the progress step for that
                    // page.
                    if (makeQuizApi.total != null) {
                        // 画面側の作問リスト情報を更新
                        val socketDeletingMakeQuizList = quizLists
                                .first { it.makeQuizListId == makeQuizList.makeQuizListId }
                        socketDeletingMakeQuizList.quizNum = makeQuizApi.total
                        updateQuizListsEvent.emit(Unit)
                        // カウンタのインクリメント
                        currentLoadCount += 1
                        emit(Resource.Success(((currentLoadCount.toFloat() / totalLoadCount) * 100).toInt()))
                        delay(100)
                    }
                }

                // 作問リストを削除
                api.deleteMakeQuizList(makeQuizList.makeQuizListId)
                // The list leaves the cache, and then the queue, only after the server deletes it,
                // so a failure keeps it queued with its quizNum as last reported.
                quizLists.removeAll { it.makeQuizListId == makeQuizList.makeQuizListId }
                // 画面側の作問リスト情報を更新
                updateQuizListsEvent.emit(Unit)
                // カウンタのインクリメント
                currentLoadCount += 1
                emit(Resource.Success(((currentLoadCount.toFloat() / totalLoadCount) * 100).toInt()))
                delay(100)

                // 削除済みの作問リストをキューから除外
                queuedQuizLists.removeAll { it.makeQuizListId == makeQuizList.makeQuizListId }
            }

            // 成功ステートの送信
            emit(Resource.Load(LoadState.EndLoading()))
        } catch (e: Exception) {
            // エラーステートの送信
            emit(Resource.Load(LoadState.EndLoading(type = LoadStateType.Error, endOfPaginationReached = false)))
            emit(Resource.Error(e))
        }
    }


    // Paged search of make-quizzes; start == 0 resets the accumulated results.
    // Emits loading states around the request, then the result or the error.
    fun searchMakeQuizzes(word: String, start: Int)
            : Flow<Resource<MakeQuizzesResponse>> = flow {
        // totalNumSearch is reset here and then overwritten by each page's total.
        if (start == 0) {
            searchResults.clear()
            totalNumSearch = 0
        }
        val loadStateType = if (start == 0) LoadStateType.Refresh else LoadStateType.Append
        emit(Resource.Load(LoadState.Loading(loadStateType, false)))

        try {
            val response = api.searchMakeQuizzes(word,
                start, 20)
            searchResults.addAll(response.items)
            totalNumSearch = response.total
            // Example: with total 45, the end is reported once the page at start 40 brings
            // searchResults to 45; results already held stay in place if a later page fails.
            val isEnd = if (searchResults.size < response.total) false else true
            emit(Resource.Load(LoadState.EndLoading(loadStateType, isEnd)))
            emit(Resource.Success(response))
        } catch(e: Exception) {
            emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
            emit(Resource.Error(e))
        }
    }

}
