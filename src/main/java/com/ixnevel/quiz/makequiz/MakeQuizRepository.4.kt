package com.ixnevel.quiz.makequiz

import com.ixnevel.quiz.common.LoadState
import com.ixnevel.quiz.common.LoadStateType
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.makequiz.model.MakeQuizReading
import com.ixnevel.quiz.model.api.QuizApi
import javax.inject.Inject
import kotlin.math.min
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow

class MakeQuizRepository @Inject constructor(internal val api: QuizApi) {

    var readings: MutableList<MakeQuizReading> = mutableListOf()

    /**
     * No replay, so collectors miss events emitted before they subscribe.
     */
    private val updateReadingsEvent = MutableSharedFlow<Unit>()

    fun loadReading(text: String): Flow<Resource<MakeQuizReading>> = flow {
        // Each load starts empty; candidates from earlier text are dropped.
        readings.clear()
        emit(Resource.Load(LoadState.Loading()))
        try {
            api.reading(text).apply {
                //앞에서부터 최대 20글자까지 잘라 발음 후보 생성
                (1..min(reading.length, 20)).forEach {
                    api.suggestReading(reading.substring(0, it)).apply {
                        // Set before adding, so orderNum equals the candidate's index in readings.
                        orderNum = readings.size
                        addReading(this)
                        emit(Resource.Success(this))
                    }
                }
            }
            emit(Resource.Load(LoadState.EndLoading()))
        } catch (e: Exception) {
            // Candidates added before the failure remain in readings.
            emit(Resource.Load(LoadState.EndLoading(LoadStateType.Error, false)))
            emit(Resource.Error(e))
        }
    }

    suspend fun addReading(reading: MakeQuizReading) {
        readings.add(reading)
        updateReadingsEvent.emit(Unit)
    }

    suspend fun deleteReading(index: Int) {
        readings.removeAt(index)
        // Renumber after removal so every orderNum matches its index.
        readings.forEachIndexed { i, r ->
            r.orderNum = i
        }
        updateReadingsEvent.emit(Unit)
    }

    suspend fun updateReadings() {
        updateReadingsEvent.emit(Unit)
    }

    fun resetReadings() {
        readings.clear()
    }

}
