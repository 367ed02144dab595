/*
 * Pages through the repository's quiz lists so the user can pick a destination, then signals a
 * move or copy. load and refresh push a start offset into a shared flow. Offset 0 clears the held
 * items, the request is gated by the load flags, and only the latest request's repository flow is
 * collected. Each success appends its page and marks completion once the count reaches the total.
 * The loading flow must be collected, or emitted offsets are dropped.
 */
package com.ixnevel.quiz.makequiz.makequiz

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.LoadState
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.makequiz.MakeQuizRepository
import com.ixnevel.quiz.makequiz.model.MakeQuizList
import com.ixnevel.quiz.makequiz.model.MakeQuizListResponse
import java.io.Serializable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

@HiltViewModel
class SelectMakeQuizListViewModel @Inject constructor(
    private val repository: MakeQuizRepository,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private var didCompleteLoad = false

    private var isLoading = false

    /**
     * The !! throws if "mode" is missing from the saved state.
     */
    val mode = savedStateHandle.get<Mode>("mode")!!

    private val mutableItems = mutableListOf<MakeQuizList>()

    val items: List<MakeQuizList>
        get() = mutableItems

    private val _loading = MutableSharedFlow<Int>()

    val loading: Flow<Resource<MakeQuizListResponse>> = _loading
        .onEach {
            // Clearing happens before the filter, so a refresh empties the list first.
            if (it == 0) {
                mutableItems.clear()
            }
        }
        .filter { isLoadingEnabled(it) }
        .transformLatest {
            emitAll(repository.loadSelectMakeQuizList(it))
        }
        .onEach {
            if (it is Resource.Load) {
                // isLoading blocks further paging between Loading and EndLoading.
                isLoading = when (it.loadState) {
                    is LoadState.Loading -> true
                    is LoadState.EndLoading -> false
                }
            }
            if (it is Resource.Success) {
                mutableItems += it.value.items
                // Example: pages of 20 and 20 with total 35 give 40 >= 35, which stops paging.
                didCompleteLoad = mutableItems.size >= it.value.total
            }
        }

    fun load() {
        viewModelScope.launch {
            // The offset is the count already held, for example 20 after one page of 20.
            _loading.emit(items.size)
        }
    }

    fun refresh() {
        viewModelScope.launch {
            didCompleteLoad = false
            _loading.emit(0)
        }
    }

    fun selectDestQuizListId(destQuizListId: Int) {
        viewModelScope.launch {
            // The destination is stored before the move or copy event is emitted.
            repository.setDestQuizListId(destQuizListId)
            when(mode) {
                is Mode.Move -> repository.moveMakeQuizzesEvent.emit(Unit)
                is Mode.Copy -> repository.copyMakeQuizzesEvent.emit(Unit)
            }
        }
    }

    // A start of 0 reloads from the beginning; any other start needs already loaded items.
    private fun isLoadingEnabled(start: Int): Boolean =
        if (start == 0) !didCompleteLoad
        else !didCompleteLoad && !isLoading && items.isNotEmpty()

    sealed class Mode : Serializable {
        class Move(val srcQuizListId: Int) : Mode()
        object Copy : Mode()

        val titleId: Int get() = when(this) {
            is Move -> R.string.select_quiz_list_title_move
            is Copy -> R.string.select_quiz_list_title_copy
        }
    }
}
