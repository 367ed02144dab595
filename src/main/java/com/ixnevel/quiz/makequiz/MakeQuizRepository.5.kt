package com.ixnevel.quiz.makequiz

import com.ixnevel.quiz.common.LoadState
import com.ixnevel.quiz.common.LoadStateType
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.makequiz.model.MakeQuiz
import com.ixnevel.quiz.model.api.ApiResponse
import com.ixnevel.quiz.model.api.QuizApi
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow

class MakeQuizRepository @Inject constructor(
    private val api: QuizApi
) {
    /**
     * replay = 1 lets a collector that subscribes after an update still receive the latest signal.
     */
    val updateQuizListsEvent = MutableSharedFlow<Unit>(replay = 1)

    val updateQuizzesEvent = MutableSharedFlow<Unit>(replay = 1)

    val updateSearchResultsEvent = MutableSharedFlow<Unit>(replay = 1)


    fun addMakeQuiz(
        quiz: MakeQuiz
    ): Flow<Resource<MakeQuiz>> = flow {
        emit(Resource.Load(LoadState.Loading()))

        try {
            // Readings are sent as indexed form fields
            val readingFields = mutableMapOf<String, String?>()
            // Keys are built from orderNum. For orderNum 2 this gives "readings[2][correctChar]".
            // Two readings with the same orderNum overwrite each other, and the later one wins.
            quiz.readings.forEach { reading ->
                readingFields["readings[${reading.orderNum}][orderNum]"] = reading.orderNum.toString()
                readingFields["readings[${reading.orderNum}][correctChar]"] = reading.correctChar
                readingFields["readings[${reading.orderNum}][wrongChar1]"] = reading.wrongChar1
                readingFields["readings[${reading.orderNum}][wrongChar2]"] = reading.wrongChar2
                readingFields["readings[${reading.orderNum}][wrongChar3]"] = reading.wrongChar3
            }

            // A null makeQuizListId throws here, before any request, and ends in the catch below.
            val response = api.addMakeQuiz(
                quiz.makeQuizListId!!,
                quiz.question,
                quiz.answer,
                readingFields
            )

            val makeQuiz = response.item

            // first throws if no list has this id. The catch below handles it and emits Error,
            // though the server call has already returned.
            var makeQuizList = quizLists.first { it.makeQuizListId == makeQuiz.makeQuizListId!! }

            makeQuizList.quizNum = makeQuizList.quizNum + 1

            updateQuizListsEvent.emit(Unit)

            // quizzes is only changed once loadQuizzesCompleted is set. The list count above is
            // bumped either way.
            if (loadQuizzesCompleted) {
                quizzes.add(makeQuiz)

                updateQuizzesEvent.emit(Unit)
            }

            // The loading state ends before Success is delivered.
            emit(Resource.Load(LoadState.EndLoading()))

            emit(Resource.Success(makeQuiz))
        }
        catch (e: Exception) {
            emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))

            emit(Resource.Error(e))
        }
    }

    fun updateMakeQuiz(
        quiz: MakeQuiz
    ): Flow<Resource<ApiResponse>> = flow {
        emit(Resource.Load(LoadState.Loading()))

        try {
            // Readings are sent as indexed form fields
            val readingFields = mutableMapOf<String, String?>()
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
                // The cache entry is replaced with the quiz that was submitted, not with data from
                // the response.
                quizzes[index] = quiz
            }

            // This is emitted even when the quiz was not found in the cache.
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

}
