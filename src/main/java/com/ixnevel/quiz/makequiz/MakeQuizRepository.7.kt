package com.ixnevel.quiz.makequiz

import com.ixnevel.quiz.common.LoadState
import com.ixnevel.quiz.common.LoadStateType
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.makequiz.model.MakeQuiz
import com.ixnevel.quiz.model.api.QuizApi
import kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow

class MakeQuizRepository(private val api: QuizApi) {

    /**
     * With one buffer slot and DROP_OLDEST, emit never suspends. Events with no collector are lost
     * because replay is 0.
     */
    val updateQuizListsEvent = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = DROP_OLDEST,
    )

    val updateQuizzesEvent = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = DROP_OLDEST,
    )

    val updateSearchResultsEvent = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = DROP_OLDEST,
    )

    private var queuedQuizIds = mutableListOf<Int>()

    val searchResults = mutableListOf<MakeQuiz>()

    // Destination list for moveMakeQuizzes
    private var destQuizListId: Int? = null

    // Moves the queued quizzes into the destination list in chunks and reports progress in percent.
    fun moveMakeQuizzes(quizListId: Int): Flow<Resource<Int>> = flow {
        emit(Resource.Load(LoadState.Loading()))

        // A missing destination id or list id throws here. Chunks moved before the failure stay
        // removed from the queue.
        try {
            var numMovedQuizzes = 0
            // Captured before any removal, so progress stays relative to the starting size: 25
            // queued gives 40, 80, 100. With an empty queue the loop never runs, so there is no
            // division by zero.
            val totalQuizzes = queuedQuizIds.size

            // chunked copies the ids into new lists up front, so removing from queuedQuizIds
            // inside the loop does not disturb the iteration.
            queuedQuizIds.chunked(10).forEach { quizIds ->
                api.moveMakeQuizzes(
                    makeQuizListId = quizListId,
                    moveToMakeQuizListId = destQuizListId!!,
                    makeQuizIds = quizIds
                )

                // Remove moved quizzes from the quizzes and the queue
                quizzes.removeAll { it.makeQuizId in quizIds }
                queuedQuizIds.removeAll { it in quizIds }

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

                updateQuizListsEvent.emit(Unit)
                updateQuizzesEvent.emit(Unit)
                updateSearchResultsEvent.emit(Unit)

                numMovedQuizzes += quizIds.size
                emit(Resource.Success(
                    ((numMovedQuizzes / totalQuizzes.toFloat()) * 100).toInt()
                ))

                delay(100)
            }

            emit(Resource.Load(LoadState.EndLoading()))
        } catch (e: Exception) {
            emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
            emit(Resource.Error(e))
        }
    }

}
