package com.ixnevel.quiz.makequiz

import com.ixnevel.quiz.common.LoadState
import com.ixnevel.quiz.common.LoadStateType
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.makequiz.model.MakeQuizzesResponse
import com.ixnevel.quiz.model.api.QuizApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow

class MakeQuizRepository(private val api: QuizApi) {
    val updateSearchResultsEvent = MutableSharedFlow<Unit>()

    // Paged search of make-quizzes; start == 0 resets the accumulated results.
    // Emits loading states around the request, then the result or the error.
    fun searchMakeQuizzes(word: String, start: Int)
            : Flow<Resource<MakeQuizzesResponse>> = flow {
        if (start == 0) {
            searchResults.clear()
            totalNumSearch = 0
        }
        val loadStateType = if (start == 0) LoadStateType.Refresh else LoadStateType.Append
        emit(Resource.Load(LoadState.Loading(loadStateType, false)))

        try {
            // Each request asks for at most 20 items.
            val response = api.searchMakeQuizzes(word,
                start, 20)
            searchResults.addAll(response.items)
            totalNumSearch = response.total
            // End is reached once accumulated results cover the reported total; pages of 20, 20
            // and 5 against a total of 45 give size 45 and mark the end.
            val isEnd = if (searchResults.size < response.total) false else true
            emit(Resource.Load(LoadState.EndLoading(loadStateType, isEnd)))
            emit(Resource.Success(response))
        } catch(e: Exception) {
            // A failure ends loading with the Error type rather than Refresh or Append, and isEnd
            // false.
            emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
            emit(Resource.Error(e))
        }
    }

}
