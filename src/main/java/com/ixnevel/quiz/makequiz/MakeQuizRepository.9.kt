package com.ixnevel.quiz.makequiz

import com.ixnevel.quiz.common.LoadState
import com.ixnevel.quiz.common.LoadStateType
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.makequiz.model.MakeQuizList
import com.ixnevel.quiz.makequiz.model.MakeQuizListResponse
import com.ixnevel.quiz.model.api.QuizApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow

class MakeQuizRepository(internal val api: QuizApi) {
    /**
     * Without replay or buffer, an emit with no collectors is dropped.
     */
    val updateQuizListsEvent: MutableSharedFlow<Unit> = MutableSharedFlow()
    val updateQuizzesEvent: MutableSharedFlow<Unit> = MutableSharedFlow()
    val updateSearchResultsEvent: MutableSharedFlow<Unit> = MutableSharedFlow()

    val quizLists: MutableList<MakeQuizList> = mutableListOf()

    private var queuedQuizIds = mutableListOf<Int>()
    private var queuedQuizLists: MutableList<MakeQuizList>? = null

    // Deletes the queued quizzes in chunks of 10, emitting the progress in percent after each chunk
    fun deleteMakeQuizzes(quizListId: Int): Flow<Resource<Int>> = flow {
        emit(Resource.Load(LoadState.Loading()))

        try {
            // Taken before the loop because queuedQuizIds shrinks per chunk. When it is empty no
            // chunk runs, so the division below never happens.
            val totalQuizNum = queuedQuizIds.size
            var currentDeletedQuizNum = 0

            // chunked builds every chunk up front, so removing ids from queuedQuizIds inside the
            // loop does not disturb the iteration.
            queuedQuizIds.chunked(10).forEach { quizIds ->
                api.deleteMakeQuizzes(quizListId, quizIds)

                // Local lists change only after the API call for this chunk returns, so a failure
                // leaves the failed chunk and later ones still queued.
                quizzes.removeAll { quiz ->
                    quiz.makeQuizId in quizIds
                }

                queuedQuizIds.removeAll {
                    it in quizIds
                }

                // first throws when no list has quizListId, which ends the flow through the error
                // branch.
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
                // 25 queued ids give chunks of 10, 10 and 5, reported as 40, 80 and 100.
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
                        loadType = if (start == 0)
                            LoadStateType.Refresh
                        else
                            LoadStateType.Append,
                        endOfList = start + makeQuizListResponse.items.size >= makeQuizListResponse.total
                    )
                )
            )

            emit(Resource.Success(makeQuizListResponse))
        } catch (e: Exception) {
            emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
            emit(Resource.Error(e))
        }
    }

    fun setQueuedQuizLists(quizLists: List<MakeQuizList>) {
        queuedQuizLists = quizLists.toMutableList()
    }
}
