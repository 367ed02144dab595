package com.ixnevel.quiz.makequiz

import com.ixnevel.quiz.common.LoadState
import com.ixnevel.quiz.common.LoadStateType
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.model.api.QuizApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow

class MakeQuizRepository(private val api: QuizApi) {
    private var destQuizListId: Int? = null
    val updateQuizListsEvent = MutableSharedFlow<Unit>()
    val updateQuizzesEvent = MutableSharedFlow<Unit>()
    private var queuedQuizIds: MutableList<Int> = mutableListOf()

    companion object {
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
            // Taken before the queue shrinks, so progress is measured against the starting count.
            // An empty queue makes no requests and emits no progress.
            val totalCount = queuedQuizIds.size

            // 처리할 quiz id 들을 청크 단위로 나누기
            val chunks = queuedQuizIds.chunked(FILE_UPLOAD_MAX_LIMIT)
            for (chunk in chunks) {
                // If destQuizListId is null, this throws and the catch below reports the error.
                val newMakeQuizzes = api.copyMakeQuizzes(quizListId, destQuizListId!!, chunk)
                // Processed ids leave the queue right away, so if a later chunk fails, only the
                // uncopied ids remain queued.
                queuedQuizIds.removeAll { it in chunk }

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
                    quizLists.first { it.makeQuizListId == destQuizListId }.let { quizList ->
                        with (quizList) { quizNum += chunk.size }
                    }
                    updateQuizListsEvent.emit(Unit) // emit event
                }

                copiedCount += chunk.size
                // For example, 25 queued ids give progress of 40, 80 and then 100.
                val progress = ((copiedCount.toFloat() / totalCount) * 100).toInt()
                emit(Resource.Success(progress)) // 진행률을 업데이트
                delay(100) // 각 요청 사이에 지연 추가
            }
            emit(Resource.Load(LoadState.EndLoading())) // loading 종료
        } catch (e: Exception) {
            // Loading is ended before the error is emitted.
            emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false))) // loading 종료
            emit(Resource.Error(e)) // error 발생시
        }
    }

}
