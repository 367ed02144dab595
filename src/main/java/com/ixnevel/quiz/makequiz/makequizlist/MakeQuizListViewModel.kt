/*
 * Backs a screen that pages through made quiz lists or through quiz search results, and that
 * triggers reorder, copy and delete actions. load, refresh and search emit a start offset into
 * startLoading. isLoadingEnabled gates each offset, and the matching repository flow then runs;
 * its Load states update the isLoading and didCompleteLoad flags that gate the next offset. The
 * other actions also emit into shared flows that have no replay, so the UI must already be
 * collecting the public flows or the trigger is lost.
 */
package com.ixnevel.quiz.makequiz.makequizlist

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
import com.ixnevel.quiz.model.api.ApiResponse
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

@HiltViewModel
class MakeQuizListViewModel @Inject constructor(
    private val repository: MakeQuizRepository,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    val mode = MutableStateFlow<Mode>(Mode.Default)

    val items: List<MakeQuizList> = repository.quizLists

    private val startLoading = MutableSharedFlow<Int>()

    /**
     * Set once a Load state reports the end of pagination; it blocks further offsets until refresh
     * or a new search clears it.
     */
    private var didCompleteLoad = false
    private var isLoading = false

    @OptIn(ExperimentalCoroutinesApi::class)
    val loading: Flow<Resource<ApiResponse>> = startLoading
        .filter { isLoadingEnabled(it) }
        .transformLatest {
            // The mode is read when the offset is processed, not when it was emitted.
            val target = if (mode.value == Mode.Default) {
                repository.loadMakeQuizList(it)
            } else {
                repository.searchMakeQuizzes(searchWord, it)
            }
            emitAll(target)
        }
        .onEach { loadResource ->
            if (loadResource is Resource.Load) {
                // Only Load resources touch the flags; other Resource types pass through
                // unchanged.
                isLoading = when (loadResource.loadState) {
                    is LoadState.Loading -> true
                    is LoadState.EndLoading -> false
                }
                didCompleteLoad = loadResource.loadState.endOfPaginationReached
            }
        }

    val addQuizListEvent = repository.addMakeQuizListEvent

    val updateQuizListsEvent = repository.updateQuizListsEvent

    private val _changeOrder = MutableSharedFlow<Unit>()
    @OptIn(ExperimentalCoroutinesApi::class)
    val changeOrder = _changeOrder.filter {
        savedStateHandle.contains(ARG_CHANGE_ORDER_SRC_POSITION) &&
                savedStateHandle.contains(ARG_CHANGE_ORDER_DEST_POSITION)
    }.transformLatest {
        val srcPosition = savedStateHandle.get<Int>(ARG_CHANGE_ORDER_SRC_POSITION)!!
        val destPosition = savedStateHandle.get<Int>(ARG_CHANGE_ORDER_DEST_POSITION)!!
        emitAll(repository.changeMakeQuizListOrder(srcPosition, destPosition))
    }

    private val _copyQuizLists = MutableSharedFlow<Unit>()
    @OptIn(ExperimentalCoroutinesApi::class)
    val copyQuizLists = _copyQuizLists.transformLatest {
        emitAll(repository.copyMakeQuizLists())
    }

    private val _deleteQuizLists = MutableSharedFlow<Unit>()
    @OptIn(ExperimentalCoroutinesApi::class)
    val deleteQuizLists = _deleteQuizLists.transformLatest {
        emitAll(repository.deleteMakeQuizLists())
    }

    private var searchWord = ""
    val searchResults: List<MakeQuiz> = repository.searchResults
    val totalNumSearch: Int
        get() = repository.totalNumSearch
    val updateSearchResultsEvent = repository.updateSearchResultsEvent

    fun load() {
        viewModelScope.launch {
            // The offset is the count already held. With 20 lists loaded, the next page is
            // requested from 20.
            startLoading.emit(if (mode.value == Mode.Default) items.size else searchResults.size)
        }
    }

    fun refresh() {
        viewModelScope.launch {
            // isLoading is left as is, so a refresh issued during a running load is filtered out.
            didCompleteLoad = false
            startLoading.emit(0)
        }
    }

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

    fun setQueuedQuizLists(quizLists: List<MakeQuizList>) {
        repository.setQueuedQuizLists(quizLists)
    }

    fun copyMakeQuizLists() {
        viewModelScope.launch {
            _copyQuizLists.emit(Unit)
        }
    }

    fun deleteMakeQuizLists() {
        viewModelScope.launch {
            _deleteQuizLists.emit(Unit)
        }
    }

    fun search(word: String) {
        viewModelScope.launch {
            if (word == searchWord) {
                return@launch
            }
            searchWord = word
            // An empty word switches back to Default without loading, keeping the already loaded
            // items.
            mode.value = if (searchWord.isEmpty()) Mode.Default else Mode.Search
            didCompleteLoad = false
            if (searchWord.isNotEmpty()) {
                // Clearing isLoading lets offset 0 pass even while a previous load runs;
                // transformLatest then cancels that load.
                isLoading = false
                startLoading.emit(0)
            }
        }
    }

    /**
     * Offset 0 passes unless loading is complete or in progress. A non-zero offset also needs the
     * current list to be non-empty, so paging cannot start before a first page exists.
     */
    private fun isLoadingEnabled(start: Int): Boolean {
        if (start == 0) {
            return !(didCompleteLoad || isLoading)
        }
        return when (mode.value) {
            Mode.Default -> {
                !didCompleteLoad && !isLoading && items.isNotEmpty()
            }
            Mode.Search -> {
                !didCompleteLoad && !isLoading && searchResults.isNotEmpty()
            }
        }
    }

    sealed class Mode {
        object Default : Mode()
        object Search : Mode()
    }

    companion object {
        private const val ARG_CHANGE_ORDER_SRC_POSITION = "changeOrderSrcPosition"
        private const val ARG_CHANGE_ORDER_DEST_POSITION = "changeOrderDestPosition"
    }
}
