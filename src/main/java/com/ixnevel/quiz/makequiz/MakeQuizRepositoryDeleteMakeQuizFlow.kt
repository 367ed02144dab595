/*
 * Deletes one quiz through api, then brings the repository's cached lists and counters in line,
 * reporting progress as Resource values from a cold flow. On success it emits Loading, then
 * EndLoading and Success with the response. Any exception, including one from a null assertion,
 * instead ends with an error EndLoading and Error.
 */
package com.ixnevel.quiz.makequiz

import com.ixnevel.quiz.common.LoadState
import com.ixnevel.quiz.common.LoadStateType
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.makequiz.model.MakeQuiz

import kotlinx.coroutines.flow.flow

fun MakeQuizRepository.deleteMakeQuizFlow(quiz: MakeQuiz) = flow {
    emit(Resource.Load(LoadState.Loading()))
    try {
        val response = api.deleteMakeQuizzes(quiz.makeQuizListId!!, listOf(quiz.makeQuizId!!), null, null)

        // If no cached list has this id, first throws, and the flow ends in Error even though the
        // server call has already returned.
        val list = quizLists.first { it.makeQuizListId == quiz.makeQuizListId!! }
        list.quizNum --

        if (searchResults.removeAll(MakeQuizRepositoryDeleteMakeQuizSearchMatcher(quiz))) {
            totalNumSearch --
        }

        quizzes.removeAll(MakeQuizRepositoryDeleteMakeQuizMatcher(quiz))

        updateQuizListsEvent.emit(Unit)
        updateQuizzesEvent.emit(Unit)
        updateSearchResultsEvent.emit(Unit)

        emit(Resource.Load(LoadState.EndLoading()))
        emit(Resource.Success(response))
    } catch (exception: Exception) {

        emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
        emit(Resource.Error(exception))
    }
}
