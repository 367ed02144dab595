/*
 * Backs the screen that names a new quiz list or renames an existing one, reading the mode and an
 * optional existing list from the saved state. Each value of quizListName is mapped through
 * validate into errorFlow for display. Calling save emits a signal that saveQuizList, once
 * collected, turns into the current name, filters by validity and sends to the repository. Whether
 * it adds or updates depends on whether a list was passed in, not on the mode.
 */
package com.ixnevel.quiz.makequiz.makequizlist

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.makequiz.MakeQuizRepository
import com.ixnevel.quiz.makequiz.model.MakeQuizList
import com.ixnevel.quiz.utils.trimmed
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.Serializable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
class EditMakeQuizListViewModel @Inject constructor(
    internal val repository: MakeQuizRepository,
    private val savedStateHandle: SavedStateHandle,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    /**
     * Read during construction, because title below evaluates it.
     */
    private val mode by lazy { savedStateHandle.get<Any>("mode") as Mode }

    private val quizList by lazy {
        // The safe cast leaves this null when no list was passed, which sends saves down the add
        // path.
        savedStateHandle.get<Any>("quizList") as? MakeQuizList
    }

    internal val quizListName = MutableStateFlow<String?>(null)
    /**
     * The name starts as null, so no error shows before the user types or saves.
     */
    private val errorFlow = quizListName.map(this::validate)

    private val title = when(mode) {
        Mode.ADD -> context.getString(R.string.new_quiz_list_name)
        Mode.UPDATE -> context.getString(R.string.update_quiz_list_name)
    }

    private val save = MutableSharedFlow<Unit>()

    // On each save request the current name is normalized, validated and then added or updated.
    private val saveQuizList: Flow<Resource<Serializable>> =
        save.map {
            // Turning a never-edited null into "" makes validate report the empty-name error
            // instead of ignoring it.
            val name = quizListName.value ?: ""
            quizListName.value = name
            name
        }
            .filter {
                // Invalid names are dropped here and their message reaches the UI only through
                // errorFlow; for a valid name, flatMapLatest cancels any earlier repository flow
                // still running.
                validate(it) == null
            }.flatMapLatest { name ->
                quizList?.let { quizList ->
                    repository.updateMakeQuizList(quizList.makeQuizListId, name)
                } ?: run {
                    repository.addMakeQuizList(name)
                }
            }

    init {
        // Prefill the name when editing an existing quiz list
        quizList?.name?.let { trimmed(it) }?.let { quizListName.value = it }
    }

    fun getTitle(): String {
        return title
    }

    fun getErrorFlow(): Flow<String?> {
        return errorFlow
    }

    fun getSaveQuizList(): Flow<Resource<Serializable>> {
        return saveQuizList
    }

    fun setQuizListName(name: String) {
        quizListName.value = name
    }

    fun save() {
        viewModelScope.launch {
            // This is the same null-to-"" step as in saveQuizList, so errorFlow shows the
            // empty-name message at once.
            quizListName.value = quizListName.value ?: ""
            // The shared flow has no replay, so if nothing is collecting saveQuizList this signal
            // is lost.
            save.emit(Unit)
        }
    }

    internal fun validate(name: String?): String? {
        if (name == null) {
            return null
        }

        val trimmed = trimmed(name)
        return if (trimmed.isEmpty()) {
            context.getString(R.string.make_quiz_validation_error_quiz_list_name_empty)
        } else if (trimmed.length > 100) {
            // For example, 101 characters after trimming fail, while exactly 100 pass.
            context.getString(R.string.make_quiz_validation_error_quiz_list_name_length, 100)
        } else {
            null
        }
    }

    @JvmName("quizListOrNull")
    fun getQuizList(): MakeQuizList? {
        return quizList
    }

    /**
     * Mode only picks the title.
     */
    enum class Mode {
        ADD,
        UPDATE,
    }
}
