/*
 * Loads a selectable list of quizzes page by page. load and refresh push a start offset into a
 * shared flow. The loading pipeline filters each offset, clears the list when the offset is 0,
 * fetches that page from the repository and appends each successful page to items. Requests are
 * only processed while something collects loading.
 */
package com.ixnevel.quiz.multigame.lobby

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixnevel.quiz.common.LoadState
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.makequiz.MakeQuizRepository
import com.ixnevel.quiz.makequiz.model.MakeQuizList
import com.ixnevel.quiz.makequiz.model.MakeQuizListResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

@HiltViewModel
class SelectQuizzesViewModel @Inject constructor(
    private val repository: MakeQuizRepository,
) : ViewModel() {
    /**
     * Set from Load resources, so a new page request is refused while a fetch is running.
     */
    private var isLoading = false
    /**
     * Becomes true once items holds at least the reported total, e.g. 25 items with a total of 25,
     * and blocks paging until refresh.
     */
    private var didCompleteLoad = false

    val items = mutableListOf<MakeQuizList>()

    /**
     * This flow has no replay or buffer, so an offset emitted while loading has no collector is
     * dropped.
     */
    private val _loading = MutableSharedFlow<Int>()
    val loading: Flow<Resource<MakeQuizListResponse>> = _loading
        .filter { start -> isLoadingEnabled(start) }
        .onEach {
            // Start 0 clears the list once the filter lets that load through.
            if (it == 0) {
                items.clear()
            }
        }
        .transformLatest { start ->
            emitAll(repository.loadSelectMakeQuizList(start))
        }
        .onEach { resource ->
            if (resource is Resource.Load) {
                isLoading =
                    when (resource.loadState) {
                        is LoadState.Loading -> true
                        is LoadState.EndLoading -> false
                    }
            }

            if (resource is Resource.Success) {
                items.addAll(resource.value.items)
                didCompleteLoad = items.size >= resource.value.total
            }
        }

    fun load() {
        viewModelScope.launch {
            // The current size is the next offset, so pages of 10 request 0, then 10, then 20.
            _loading.emit(items.size)
        }
    }

    fun refresh() {
        viewModelScope.launch {
            // The flag is reset before the emit so the filter lets the 0 through even after the
            // list has completed.
            didCompleteLoad = false
            _loading.emit(0)
        }
    }

    val selectedQuizList = MutableStateFlow<MakeQuizList?>(null)

    fun selectQuizList(quizList: MakeQuizList) {
        selectedQuizList.value = quizList
    }

    private fun isLoadingEnabled(start: Int): Boolean {
        val baseCondition = !didCompleteLoad && !isLoading
        return if (start == 0) {
            // A refresh replaces a later page still loading.
            baseCondition || (!didCompleteLoad && items.isNotEmpty())
        }
        else {
            // An offset other than 0 also needs items to be present already.
            baseCondition && items.isNotEmpty()
        }
    }

}
