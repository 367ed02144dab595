package com.ixnevel.quiz.makequiz

import com.ixnevel.quiz.common.LoadState
import com.ixnevel.quiz.common.LoadStateType
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.makequiz.model.MakeQuiz
import com.ixnevel.quiz.makequiz.model.MakeQuizReading
import com.ixnevel.quiz.model.api.ApiResponse
import com.ixnevel.quiz.model.api.QuizApi
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow

class MakeQuizRepository @Inject constructor(private val api: QuizApi) {

    /**
     * Reorders a quiz on the server, then mirrors the move in the cached quizzes; a bad position
     * or null makeQuizId becomes an Error result.
     */
    fun changeMakeQuizOrder(quizListId: Int, srcPosition: Int, destPosition: Int): Flow<Resource<ApiResponse>> {
        return flow {
            emit(Resource.Load(LoadState.Loading()))
            try {
                val quizAtSrcPos = quizzes[srcPosition]

                // Called before touching the cache, so a failed request leaves the local order
                // unchanged.
                val response = api.changeMakeQuizOrder(
                    quizListId,
                    quizAtSrcPos.makeQuizId!!,
                    destPosition
                )

                // Move the quiz in the cached list to match the new server order.
                val item = quizzes.removeAt(srcPosition)

                // destPosition indexes the list after removal: with five items, src 1 and dest 3
                // leave the item at index 3.
                quizzes.add(destPosition, item)

                emit(Resource.Load(LoadState.EndLoading()))
                emit(Resource.Success(response))
            } catch (e: Exception) {
                emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
                emit(Resource.Error(e))
            }
        }
    }

    var readings: MutableList<MakeQuizReading> = mutableListOf()

    // Fires whenever new readings have been added to [readings].
    val updateReadingsEvent = MutableSharedFlow<Unit>()

    fun loadMakeQuiz(quizListId: Int, quizId: Int): Flow<Resource<MakeQuiz>> {
        return flow {
            emit(Resource.Load(LoadState.Loading()))
            try {
                val response = api.makeQuiz(quizListId, quizId)

                readings.addAll(response.item.readings.toMutableList())
                // No replay, so only collectors already active get this event.
                updateReadingsEvent.emit(Unit)

                emit(Resource.Load(LoadState.EndLoading()))
                emit(Resource.Success(response.item))
            } catch (e: Exception) {
                emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
                emit(Resource.Error(e))
            }
        }
    }
}
