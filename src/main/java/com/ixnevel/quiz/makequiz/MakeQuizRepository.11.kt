package com.ixnevel.quiz.makequiz

import com.ixnevel.quiz.common.LoadState
import com.ixnevel.quiz.common.LoadStateType
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.makequiz.model.MakeQuiz
import com.ixnevel.quiz.makequiz.model.MakeQuizList
import com.ixnevel.quiz.model.api.QuizApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow

class MakeQuizRepository(
    private val api: QuizApi
) {

    val updateQuizListsEvent = MutableSharedFlow<Unit>()
    private var queuedQuizLists = mutableListOf<MakeQuizList>()

    private var totalNumSearch = 0
    private val searchResults = mutableListOf<MakeQuiz>()

    /**
     * キューに入っている作問リストを削除します。
     */
    fun deleteMakeQuizLists(): Flow<Resource<Int>> = flow {
        emit(Resource.Load(LoadState.Loading()))
        try {
            // Each list counts one step per batch of ten quizzes, rounded up, plus one for the
            // list itself; quizNum 25 gives 3 + 1 = 4.
            var totalLoadCount = 0
            queuedQuizLists.forEach { makeQuizList ->
                // カウンタのインクリメント回数は、作問削除回数 + 作問リスト削除回数
                totalLoadCount += (1 + (0 until makeQuizList.quizNum step 10).count())
            }

            var currentLoadCount = 0
            // Iterates over a copy because each finished list is removed from queuedQuizLists
            // inside this loop.
            queuedQuizLists.toList().forEach { makeQuizList ->
                // 子要素である作問を10件ずつ先頭から削除
                (0 until makeQuizList.quizNum step 10).forEach {
                    // Offset stays 0 because each call removes the first ten, so the next ten move
                    // to the front.
                    val makeQuizApi = api.deleteMakeQuizzes(
                            makeQuizList.makeQuizListId,
                            null,
                            0,
                            10)

                    if (makeQuizApi.total != null) {
                        // 画面側の作問リスト情報を更新
                        val socketDeletingMakeQuizList = quizLists
                                .first { it.makeQuizListId == makeQuizList.makeQuizListId }
                        socketDeletingMakeQuizList.quizNum = makeQuizApi.total
                        updateQuizListsEvent.emit(Unit)
                        // カウンタのインクリメント
                        currentLoadCount += 1
                        // Percent of steps done, truncated; 3 of 4 steps gives 75.
                        emit(Resource.Success(((currentLoadCount.toFloat() / totalLoadCount) * 100).toInt()))
                        delay(100)
                    }
                }

                // 作問リストを削除
                api.deleteMakeQuizList(makeQuizList.makeQuizListId)
                quizLists.removeAll { it.makeQuizListId == makeQuizList.makeQuizListId }
                // 画面側の作問リスト情報を更新
                updateQuizListsEvent.emit(Unit)
                // カウンタのインクリメント
                currentLoadCount += 1
                emit(Resource.Success(((currentLoadCount.toFloat() / totalLoadCount) * 100).toInt()))
                delay(100)

                // 削除済みの作問リストをキューから除外
                queuedQuizLists.removeAll { it.makeQuizListId == makeQuizList.makeQuizListId }
            }

            // 成功ステートの送信
            emit(Resource.Load(LoadState.EndLoading()))
        } catch (e: Exception) {
            // エラーステートの送信
            emit(Resource.Load(LoadState.EndLoading(stateType = LoadStateType.Error, loop = false)))
            emit(Resource.Error(e))
        }
    }

    fun getSearchResults(): List<MakeQuiz> {
        return searchResults
    }

    fun getTotalNumSearch(): Int {
        return totalNumSearch
    }

    fun setTotalNumSearch(totalNumSearch: Int) {
        this.totalNumSearch = totalNumSearch
    }

}
