/*
 * Pages through the quizzes of one quiz list read from saved state, and reorders, moves, copies
 * and deletes them through the repository. Each operation is a flow that starts from a trigger,
 * either a MutableSharedFlow fed by a public method here or an event flow from the repository. The
 * trigger goes through transformLatest, which cancels any request still running when a new trigger
 * arrives and passes on the repository's Resource values. The public methods only emit triggers,
 * and with no replay a trigger sent while nobody collects the matching flow is dropped.
 */
package com.ixnevel.quiz.makequiz.makequiz

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixnevel.quiz.common.LoadState
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.makequiz.MakeQuizRepository
import com.ixnevel.quiz.makequiz.model.MakeQuiz
import com.ixnevel.quiz.makequiz.model.MakeQuizList
import com.ixnevel.quiz.makequiz.model.MakeQuizzesResponse
import com.ixnevel.quiz.model.api.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

@HiltViewModel
class MakeQuizViewModel @Inject constructor(
    private val repository: MakeQuizRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    companion object {
        private const val ARG_CHANGE_ORDER_SRC_POSITION = "changeOrderSrcPosition"
        private const val ARG_CHANGE_ORDER_DEST_POSITION = "changeOrderDestPosition"
    }

    /**
     * The !! throws on first use, which is the first trigger reaching a transformLatest, if the
     * "quizList" entry is absent.
     */
    val quizList by lazy { savedStateHandle.get<MakeQuizList>("quizList")!! }
    /**
     * Set only from Resource.Load states in the onEach below, so the filter drops triggers while a
     * page is still loading.
     */
    private var isLoading: Boolean = false
    private val startLoading = MutableSharedFlow<Int>()
    val items: List<MakeQuiz> = repository.quizzes
    val loading: Flow<Resource<MakeQuizzesResponse>> =
        startLoading
            .filter {
                // The trigger is the page offset: refresh sends 0, and load with 20 items sends
                // 20, which also needs a non-empty list to pass.
                if (it == 0) {
                    !repository.loadQuizzesCompleted && !isLoading
                } else {
                    !repository.loadQuizzesCompleted && !isLoading && items.isNotEmpty()
                }
            }
            .transformLatest {
                // The offset goes straight to the repository as the start of the page to fetch.
                repository
                    .loadMakeQuizzes(quizList.makeQuizListId, it)
                    .collect(this)
            }
            .onEach {
                if (it is Resource.Load) {
                    isLoading = when (it.loadState) {
                        is LoadState.Loading -> true
                        is LoadState.EndLoading -> false
                    }
                }
            }
    private val _changeOrder = MutableSharedFlow<Unit>()
    val changeOrder: Flow<Resource<ApiResponse>> =
        _changeOrder
            .filter {
                // Positions are kept in SavedStateHandle, so a later call with no arguments
                // repeats the last stored move; until both keys exist, triggers are ignored.
                savedStateHandle.contains(ARG_CHANGE_ORDER_SRC_POSITION)
                        && savedStateHandle.contains(ARG_CHANGE_ORDER_DEST_POSITION)
            }
            .transformLatest {
                val srcPosition = savedStateHandle.get<Int>(ARG_CHANGE_ORDER_SRC_POSITION)!!
                val destPosition = savedStateHandle.get<Int>(ARG_CHANGE_ORDER_DEST_POSITION)!!
                repository
                    .changeMakeQuizOrder(quizList.makeQuizListId, srcPosition, destPosition)
                    .collect(this)
            }
    val updateQuizzesEvent: MutableSharedFlow<Unit> = repository.updateQuizzesEvent
    /**
     * Move and copy start from repository events, not from any method of this class.
     */
    val moveQuizzes: Flow<Resource<Int>> =
        repository.moveMakeQuizzesEvent
            .transformLatest {
                repository
                    .moveMakeQuizzes(quizList.makeQuizListId)
                    .collect(this)
            }
    val copyQuizzes: Flow<Resource<Int>> =
        repository.copyMakeQuizzesEvent
            .transformLatest {
                repository
                    .copyMakeQuizzes(quizList.makeQuizListId)
                    .collect(this)
            }
    private val _deleteQuizzes = MutableSharedFlow<Unit>()
    val deleteQuizzes: Flow<Resource<Int>> =
        _deleteQuizzes
            .transformLatest {
                repository.deleteMakeQuizzes(quizList.makeQuizListId)
                    .collect(this)
            }

    fun load() {
        viewModelScope.launch {
            startLoading.emit(items.size)
        }
    }

    fun refresh() {
        viewModelScope.launch {
            // Cleared before the emit so the filter lets the zero-offset trigger through even
            // after the last page was reached.
            repository.loadQuizzesCompleted = false
            startLoading.emit(0)
        }
    }

    /**
     * A null argument leaves the position stored earlier in place.
     */
    fun changeOrder(srcPosition: Int? = null, destPosition: Int? = null) {
        viewModelScope.launch {
            srcPosition?.let {
                savedStateHandle[ARG_CHANGE_ORDER_SRC_POSITION] = it
            }
            destPosition?.let {
                savedStateHandle[ARG_CHANGE_ORDER_DEST_POSITION] = it
            }

            _changeOrder.emit(Unit)
        }
    }

    fun setQueuedQuizIds(quizIds: List<Int>) {
        repository.setQueuedQuizIds(quizIds)
    }

    fun retryMoveQuizzes() {
        viewModelScope.launch {
            repository.retryMoveMakeQuizzes()
        }
    }

    fun retryCopyQuizzes() {
        viewModelScope.launch {
            repository.retryCopyMakeQuizzes()
        }
    }

    // 퀴즈 삭제를 요청한다.
    fun deleteQuizzes() {
        viewModelScope.launch {
            _deleteQuizzes.emit(Unit)
        }
    }
}
