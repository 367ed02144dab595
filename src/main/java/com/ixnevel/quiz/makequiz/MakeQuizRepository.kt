package com.ixnevel.quiz.makequiz

import com.ixnevel.quiz.common.LoadState
import com.ixnevel.quiz.common.LoadStateType
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.makequiz.model.MakeQuiz
import com.ixnevel.quiz.makequiz.model.MakeQuizList
import com.ixnevel.quiz.makequiz.model.MakeQuizListResponse
import com.ixnevel.quiz.makequiz.model.MakeQuizReading
import com.ixnevel.quiz.model.api.QuizApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow

/**
 * The caches are plain mutable lists that callers can read, and changes to them are announced only
 * through the SharedFlow events.
 */
class MakeQuizRepository(private val api: QuizApi) {
    private var destQuizListId: Int? = null
    private var loadQuizzesCompleted = false
    private var totalNumSearch = 0
    val quizLists = mutableListOf<MakeQuizList>()
    /**
     * These flows have no replay, so a collector that subscribes after an emit never receives that
     * signal.
     */
    val updateQuizListsEvent = MutableSharedFlow<Unit>()
    fun loadMakeQuizList(start: Int) = flow<Resource<MakeQuizListResponse>> {
        // A refresh (start 0) empties the cache before requesting, so if the request fails the
        // cache stays empty.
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
            // A failure reports Error instead of Refresh or Append, and any pages already in
            // quizLists are kept.
            emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
            emit(Resource.Error(e))
        }
    }
    val addMakeQuizListEvent = MutableSharedFlow<Unit>()
    fun addMakeQuizList(name: String) = flow<Resource<MakeQuizList>> {
        emit(Resource.Load(LoadState.Loading()))
        try {
            val response = api.addMakeQuizList(name)
            emit(Resource.Load(LoadState.EndLoading()))
            // The new list goes first, and the event fires after the insert so observers see it in
            // quizLists.
            quizLists.add(0, response.item)
            addMakeQuizListEvent.emit(Unit)
            emit(Resource.Success(response.item))
        } catch (e: Exception) {
            emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
            emit(Resource.Error(e))
        }
    }
    val quizzes = mutableListOf<MakeQuiz>()
    val updateQuizzesEvent = MutableSharedFlow<Unit>()
    private var readings: List<MakeQuizReading> = mutableListOf()
    val updateReadingsEvent = MutableSharedFlow<Unit>()
    private var queuedQuizIds: List<Int> = mutableListOf()
    val moveMakeQuizzesEvent = MutableSharedFlow<Unit>()
    val copyMakeQuizzesEvent = MutableSharedFlow<Unit>()
    private var queuedQuizLists: List<MakeQuizList> = mutableListOf()
    val searchResults = mutableListOf<MakeQuiz>()
    val updateSearchResultsEvent = MutableSharedFlow<Unit>()

}
