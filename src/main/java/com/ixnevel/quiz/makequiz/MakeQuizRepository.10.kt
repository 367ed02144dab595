package com.ixnevel.quiz.makequiz

import com.ixnevel.quiz.common.LoadState
import com.ixnevel.quiz.common.LoadStateType
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.makequiz.model.MakeQuizList
import com.ixnevel.quiz.model.api.QuizApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow

// This file shows part of the class MakeQuizRepository. This part holds the flow that copies
// the make-quiz lists and their quizzes to the server, reporting progress as it goes.
// Members of the class used here, declared in other parts:
//   val quizLists: MutableList<MakeQuizList>
class MakeQuizRepository(
    private val api: QuizApi,
    val updateQuizListsEvent: MutableSharedFlow<Unit>,
    private var queuedQuizLists: MutableList<MakeQuizList>
) {

    fun copyMakeQuizLists(): Flow<Resource<Int>> = flow {
        emit(Resource.Load(LoadState.Loading()))
        try {
            // 진행률 계산
            var progress = 0
            // One step per list plus one per page of 10 quizzes, e.g. quizNum 25 gives 1 + 3 = 4
            // steps; an empty list still counts 1.
            val size = queuedQuizLists.fold(0) { acc, quizList ->
                acc + 1 + (0 until quizList.quizNum step 10).count()
            }

            // Iterates a snapshot because the queue is modified inside the loop.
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
                        null,
                        i,
                        10
                    ).also {
                        // Progress only advances on pages whose response carries a total, which
                        // also becomes the new list's quizNum.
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
                // A list leaves the queue only after all its pages are copied, so a failure
                // part-way keeps it queued.
                queuedQuizLists.removeAll { it.makeQuizListId == list.makeQuizListId }
            }
            emit(Resource.Load(LoadState.EndLoading()))
        } catch (e: Exception) {
            // EndLoading is emitted before the error so loading stops first.
            emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
            emit(Resource.Error(e))
        }
    }
}
