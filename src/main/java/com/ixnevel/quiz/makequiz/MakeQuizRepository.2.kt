package com.ixnevel.quiz.makequiz

import com.ixnevel.quiz.common.LoadState
import com.ixnevel.quiz.common.LoadStateType
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.makequiz.model.MakeQuiz
import com.ixnevel.quiz.makequiz.model.MakeQuizList
import com.ixnevel.quiz.makequiz.model.MakeQuizzesResponse
import com.ixnevel.quiz.model.api.ApiResponse
import com.ixnevel.quiz.model.api.QuizApi
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow

@Singleton
class MakeQuizRepository @Inject constructor(private val api: QuizApi) {

    val quizLists = mutableListOf<MakeQuizList>()
    /**
     * With a replay of 1 and no extra buffer, emit never suspends, and a late collector still
     * receives the most recent update signal.
     */
    val updateQuizListsEvent = MutableSharedFlow<Unit>(1, 0, BufferOverflow.DROP_OLDEST)

    fun updateMakeQuizList(quizListId: Int, name: String):
            Flow<Resource<ApiResponse>> = flow {
        emit(Resource.Load(LoadState.Loading()))

        try {
            val response = api.updateMakeQuizList(quizListId, name)
            emit(Resource.Load(LoadState.EndLoading()))
            // If no cached list has this id, first throws and an Error is emitted even though the
            // server call already succeeded.
            quizLists.first { it.makeQuizListId == quizListId }.name = name
            updateQuizListsEvent.emit(Unit)
            emit(Resource.Success(response))
        } catch (e: Exception) {
            emit(Resource.Load(LoadState.EndLoading()))
            emit(Resource.Error(e))
        }
    }

    fun changeMakeQuizListOrder(srcPosition: Int, destPosition: Int):
            Flow<Resource<ApiResponse>> = flow {
        emit(Resource.Load(LoadState.Loading()))

        try {
            // An out-of-range srcPosition throws here, before any request is sent.
            val makeQuizList = quizLists[srcPosition]

            val response = api.changeMakeQuizListOrder(
                makeQuizList.makeQuizListId,
                destPosition
            )

            // The cache is reordered only after the API call returns. Removing and then inserting
            // moves the item, so [A, B, C] with src 0 and dest 2 becomes [B, C, A].
            quizLists.add(destPosition, quizLists.removeAt(srcPosition))
            emit(Resource.Load(LoadState.EndLoading()))
            emit(Resource.Success(response))
        } catch (e: Exception) {
            emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
            emit(Resource.Error(e))
        }
    }

    val quizzes = mutableListOf<MakeQuiz>()
    val updateQuizzesEvent = MutableSharedFlow<Unit>(1, 0, BufferOverflow.DROP_OLDEST)
    var loadQuizzesCompleted = false

    fun loadMakeQuizzes(quizListId: Int, start: Int): Flow<Resource<MakeQuizzesResponse>> =
        flow {
            if (start == 0) {
                // A start of 0 is a refresh, so the cache is emptied before the request. If that
                // request fails, the cache stays empty.
                quizzes.clear()
            }

            emit(
                Resource.Load(
                    LoadState.Loading(
                        loadStateType = if (start == 0) LoadStateType.Refresh else LoadStateType.Append,
                        itemsIsNullOrEmpty = false
                    )
                )
            )

            try {
                // Page size of 20 quizzes per request
                val response = api.makeQuizzes(quizListId, start, 20)
                quizzes.addAll(response.items)
                // Pages accumulate until the cached count reaches the server total. With a total
                // of 45, pages of 20, 20 and 5 mark completion on the third load.
                loadQuizzesCompleted = quizzes.size >= response.total

                emit(
                    Resource.Load(
                        LoadState.EndLoading(
                            loadStateType = if (start == 0) {
                                LoadStateType.Refresh
                            } else {
                                LoadStateType.Append
                            },
                            itemsIsNullOrEmpty = loadQuizzesCompleted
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
}
