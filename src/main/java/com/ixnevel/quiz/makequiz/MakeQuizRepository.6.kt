package com.ixnevel.quiz.makequiz

import com.ixnevel.quiz.common.LoadState
import com.ixnevel.quiz.common.LoadStateType
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.makequiz.model.DeleteMakeQuizzesResponse
import com.ixnevel.quiz.makequiz.model.MakeQuiz
import com.ixnevel.quiz.model.api.ApiResponse
import com.ixnevel.quiz.model.api.QuizApi
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow

class MakeQuizRepository @Inject constructor(
    @Named("Quiz") private val api: QuizApi,
) {
    /**
     * クイズを公開する
     *
     * @param quiz クイズ情報
     * @return APIのレスポンス
     */

    fun postQuiz(quiz: MakeQuiz): Flow<Resource<ApiResponse>> = flow {

        // This is emitted outside the try, so Loading is always the first value.
        emit(Resource.Load(LoadState.Loading()))

        try {
            // Keys are built from orderNum, so two readings with the same orderNum leave only the
            // later one's values. Null characters stay in the map as null values.
            val readingsMap = mutableMapOf<String, String?>().apply {
                quiz.readings.forEach { reading ->
                    put("readings[${reading.orderNum}][order_num]", reading.orderNum.toString())
                    put("readings[${reading.orderNum}][correct_char]", reading.correctChar)
                    put("readings[${reading.orderNum}][wrong_char1]", reading.wrongChar1)
                    put("readings[${reading.orderNum}][wrong_char2]", reading.wrongChar2)
                    put("readings[${reading.orderNum}][wrong_char3]", reading.wrongChar3)
                }
            }

            // The reading string joins each correctChar in list order, not orderNum order, and a
            // null correctChar adds nothing. For example, "か", null, "ぎ" gives "かぎ".
            val res =
                quiz.readings.joinToString(separator = "") { it.correctChar.orEmpty() }
            val result = api.postQuiz(
                quiz.question,
                quiz.answer,
                res,
                readingsMap,
                "dummy",
                "dummy"
            )

            // Loading is closed before the result is emitted, so collectors see loading end before
            // Success arrives.
            emit(Resource.Load(LoadState.EndLoading()))
            emit(Resource.Success(result))
        } catch (e: Exception) {
            // On failure, loading still ends, marked with the Error type, before the exception is
            // emitted.
            emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
            emit(Resource.Error(e))
        }
    }

    /**
     * 作問したクイズを削除する
     *
     * @param quiz クイズ情報
     * @return APIのレスポンス
     */
    fun deleteMakeQuiz(quiz: MakeQuiz): Flow<Resource<DeleteMakeQuizzesResponse>> =
        flow {
            emit(Resource.Load(LoadState.Loading()))
            try {
                // An empty readings list throws here, and the catch below reports it as an Error.
                // Only the first reading's orderNum is passed to the delete call.
                val reading = quiz.readings[0]
                val result = api.deleteMakeQuiz(reading.orderNum)
                emit(Resource.Load(LoadState.EndLoading()))
                emit(Resource.Success(result))
            } catch (e: Exception) {
                emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
                emit(Resource.Error(e))
            }
        }

    /**
     * 作問したクイズを修正して更新する
     *
     * @param quizId クイズID
     * @param quiz クイズ情報
     * @param comment 修正時に入力されたコメント
     *
     * @return APIのレスポンス
     */
    fun amendQuiz(quizId: Int, quiz: MakeQuiz, comment: String): Flow<Resource<ApiResponse>> =
        flow {
            emit(Resource.Load(LoadState.Loading()))
            try {
                val readingsMap = mutableMapOf<String, String?>().apply {
                    quiz.readings.forEach { reading ->
                        put("readings[${reading.orderNum}][order_num]", reading.orderNum.toString())
                        put("readings[${reading.orderNum}][correct_char]", reading.correctChar)
                        put("readings[${reading.orderNum}][wrong_char1]", reading.wrongChar1)
                        put("readings[${reading.orderNum}][wrong_char2]", reading.wrongChar2)
                        put("readings[${reading.orderNum}][wrong_char3]", reading.wrongChar3)
                    }
                }
                val res =
                    quiz.readings.joinToString(separator = "") { it.correctChar.orEmpty() }
                val result = api.amendQuiz(
                    quizId = quizId,
                    question = quiz.question,
                    answer = quiz.answer,
                    hurigana = res,
                    commentForMod = comment,
                    readings = readingsMap,
                    isConfirm = "dummy",
                    isDelImage = "dummy"
                )

                emit(Resource.Load(LoadState.EndLoading()))
                emit(Resource.Success(result))
            } catch (e: Exception) {
                emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
                emit(Resource.Error(e))
            }
        }

    /**
     * 複数クイズの移動、コピー時にキューに登録するクイズIDをセット
     */
    private var queuedQuizIds: MutableList<Int>? = null

    fun setQueuedQuizIds(quizIds: List<Int>) {
        // This copies the list, so later changes to the caller's list do not alter the queued ids.
        queuedQuizIds = quizIds.toMutableList()
    }

    /**
     * 複数クイズの移動、コピー時にキューに登録するクイズリストID
     */
    private var destQuizListId: Int? = null
    fun setDestQuizListId(quizListId: Int) {
        destQuizListId = quizListId
    }

    /**
     * 複数クイズの移動実施リトライをキック
     */
    val moveMakeQuizzesEvent = MutableSharedFlow<Unit>()
    suspend fun retryMoveMakeQuizzes() {
        // With the default SharedFlow settings there is no replay or buffer, so a retry emitted
        // while nothing collects is lost.
        moveMakeQuizzesEvent.emit(Unit)
    }

    /**
     * 複数クイズのコピー実施リトライをキック
     */
    val copyMakeQuizzesEvent = MutableSharedFlow<Unit>()
    suspend fun retryCopyMakeQuizzes() {
        copyMakeQuizzesEvent.emit(Unit)
    }
}
