/*
 * Backs a screen for creating, editing or amending a quiz entry, holding the question, answer and
 * readings and validating them. Each action (load, save, post, delete, send amend, search, reading
 * lookup) works the same way: a public function emits into a private MutableSharedFlow from
 * viewModelScope, and a matching public Flow turns that signal into a repository call. With no
 * replay, a signal emitted before its Flow is collected is lost, so the screen must collect first.
 * The question and answer state flows, the repository's readings list and `quiz` are shared across
 * these pipelines, and load and save replace `quiz`.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixnevel.quiz.archive.quiz.ArchiveQuizEntity
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.makequiz.MakeQuizRepository
import com.ixnevel.quiz.makequiz.deleteMakeQuizFlow
import com.ixnevel.quiz.makequiz.model.DeleteMakeQuizzesResponse
import com.ixnevel.quiz.makequiz.model.MakeQuiz
import com.ixnevel.quiz.makequiz.model.MakeQuizReading
import com.ixnevel.quiz.makequiz.model.MakeQuizValidationError
import com.ixnevel.quiz.makequiz.model.MakeQuizValidationError.AnswerEmpty
import com.ixnevel.quiz.makequiz.model.MakeQuizValidationError.AnswerLength
import com.ixnevel.quiz.makequiz.model.MakeQuizValidationError.QuestionEmpty
import com.ixnevel.quiz.makequiz.model.MakeQuizValidationError.ReadingsEmpty
import com.ixnevel.quiz.model.api.ApiResponse
import com.ixnevel.quiz.utils.trimmed
import java.io.Serializable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class AddMakeQuizViewModel @Inject constructor(
    internal val repository: MakeQuizRepository,
    internal val savedStateHandle: SavedStateHandle
) : ViewModel() {

    val makeQuiz: MakeQuiz? = savedStateHandle.get<Any>("quiz") as? MakeQuiz
    val amendQuiz: ArchiveQuizEntity? = savedStateHandle.get<Any>("amendQuiz") as? ArchiveQuizEntity
    
    /**
     * An amend entry takes priority; otherwise the "quiz" argument must be present, or
     * construction throws.
     */
    var quiz: MakeQuiz = amendQuiz?.let { MakeQuiz(it) } ?: makeQuiz!!

    val updateView = MutableSharedFlow<Unit>()

    fun load() {
        viewModelScope.launch { _loading.emit(Unit) }
    }

    private val _loading = MutableSharedFlow<Unit>()
    val loading: Flow<Resource<MakeQuiz>> = _loading
        .onEach { // load
            // These lambdas refer to properties declared further down, which works because they
            // run only on collection, after construction. Readings are reset first so an amend
            // quiz's readings are not added on top of leftovers.
            repository.resetReadings()

            if (amendQuiz != null) {
                question.value = quiz.question
                answer.value = quiz.answer
                readings.addAll(quiz.readings)
                updateReadingsEvent.emit(Unit)
                updateView.emit(Unit)
            }
        }
        // an amend quiz is already filled in above
        .filter { amendQuiz == null }
        // a new quiz (no ids yet) has nothing to load
        .let { MakeQuizIdsFilter(it, this) }
        .flatMapLatest { // load
            // Both ids are asserted non-null here, so only quizzes that already have ids may reach
            // this step.
            repository.loadMakeQuiz(quiz.makeQuizListId!!, quiz.makeQuizId!!)
        }
        .onEach { // load
            if (it is Resource.Success) {
                question.value = it.value.question
                answer.value = it.value.answer
                // The loaded quiz replaces `quiz`, so later save, post and delete act on the
                // stored copy.
                quiz = it.value
                updateView.emit(Unit)
            }
        }

    // region question
    fun setQuestion(q: String) {
        question.value = q
    }
    val question = MutableStateFlow<String?>(null)

    internal fun validateQuestion(string: String?): MakeQuizValidationError? {
        // Null means the field has not been touched yet, so no error shows; "   " trims to empty
        // and gives QuestionEmpty.
        return if (string != null && string.trimmed().isEmpty())
            QuestionEmpty
        else
            null
    }

    val questionError = question.map { validateQuestion(it) }
    // endregion question

    // region answer
    fun setAnswer(a: String) {
        answer.value = a
    }

    val answer = MutableStateFlow<String?>(null)

    internal fun validateAnswer(string: String?): MakeQuizValidationError? {
        return if (string != null && string.trimmed().isEmpty())
            AnswerEmpty
        else {
            // Emptiness is checked first, and the limit applies to the trimmed text: 151
            // characters gives AnswerLength, 150 passes.
            if (string != null && string.trimmed().length > 150)
                AnswerLength
            else
                null
        }
    }

    val answerError = answer.map { validateAnswer(it) }
    // endregion answer

    // region readings
    val readings = repository.readings
    val updateReadingsEvent = repository.updateReadingsEvent

    internal fun validateReadings(readings: List<MakeQuizReading>) :  List<MakeQuizValidationError> {
        return if (readings.isEmpty()) {
            listOf(ReadingsEmpty)
        }
        else {
            // Each reading's validate() must run before errors() is read; distinct() keeps one
            // copy of an error shared by several readings.
            readings.forEach {it.validate()}
            readings.map { it.errors() }.flatten().distinct()
        }
    }

    /**
     * The errors are recomputed only when updateReadingsEvent fires, not when `readings` changes
     * on its own.
     */
    val readingsErrors = updateReadingsEvent.map { validateReadings(readings) }
    // endregion readings

    // region search answer
    fun searchAnswer(web: SearchAnswerWeb) {
        viewModelScope.launch { _searchAnswer.emit(web) }
    }

    private val _searchAnswer = MutableSharedFlow<SearchAnswerWeb>()

    val searchAnswer: Flow<SearchAnswerWeb> = _searchAnswer
        .filter { !answer.value.isNullOrBlank() }

    fun loadReading() {
        viewModelScope.launch { _loadReading.emit(Unit) }
    }

    private val _loadReading = MutableSharedFlow<Unit>()
    val loadReading: Flow<Resource<MakeQuizReading>> = _loadReading
        .map { answer.value?.trimmed() ?: "" }
        .filter { it.isNotEmpty() }
        .flatMapLatest { repository.loadReading(it) }

    // region save
    fun save() {
        viewModelScope.launch { _save.emit(Unit) }
    }

    private val _save = MutableSharedFlow<Unit>()
    val save: Flow<Resource<Serializable>> = _save
        .onEach {
            // Turning null into "" makes untouched fields report errors, and the event refreshes
            // readingsErrors, so the screen shows every problem before the filter below stops the
            // save.
            question.value = question.value ?: ""
            answer.value = answer.value ?: ""
            updateReadingsEvent.emit(Unit)
        }
        .filter {
            validateQuestion(question.value) == null &&
                validateAnswer(answer.value) == null &&
                validateReadings(readings).isEmpty()
        }
        .map {
            // `quiz` is changed in place; the question is stored trimmed but the answer is stored
            // as typed.
            quiz.apply {
                question = this@AddMakeQuizViewModel.question.value!!.trimmed()
                answer = this@AddMakeQuizViewModel.answer.value!!
                readings = this@AddMakeQuizViewModel.readings.toList()
            }
        }
        .flatMapLatest { if (it.makeQuizId == null) repository.addMakeQuiz(it) else repository.updateMakeQuiz(it) }
        .onEach {
            if (it is Resource.Success && it.value is MakeQuiz)
                // Keeping the returned quiz means it now carries an id, so a second save takes the
                // update path.
                quiz = it.value as MakeQuiz
        }
    //endregion save

    // region post
    fun post() {
        viewModelScope.launch { _post.emit(Unit) }
    }

    private val _post = MutableSharedFlow<Unit>()
    val post: Flow<Resource<ApiResponse>> = _post
        .onEach {
            // Post repeats save's checks so the screen shows the same errors before anything is
            // sent.
            question.value = question.value ?: ""
            answer.value = answer.value ?: ""
            updateReadingsEvent.emit(Unit)
        }
        .filter {
            validateQuestion(question.value) == null &&
                validateAnswer(answer.value) == null &&
                validateReadings(readings).isEmpty()
        }
        .map {
            quiz.apply {
                question = this@AddMakeQuizViewModel.question.value!!.trimmed()
                answer = this@AddMakeQuizViewModel.answer.value!!
                readings = this@AddMakeQuizViewModel.readings.toList()
            }
        }
        .flatMapLatest { repository.postQuiz(it) }
    //endregion post

    // region delete
    fun delete() {
        viewModelScope.launch { _delete.emit(Unit) }
    }

    private val _delete = MutableSharedFlow<Unit>()
    val delete: Flow<Resource<DeleteMakeQuizzesResponse>> = _delete
        .filter { makeQuiz != null }
        .map { quiz }
        .flatMapLatest { repository.deleteMakeQuizFlow(it) }
    // endregion delete

    // region send amend
    fun sendAmend(comment: String? = null) {
        viewModelScope.launch {
            // The comment is kept in savedStateHandle for the pipeline to read; a null argument
            // leaves any earlier comment in place.
            if (comment != null) savedStateHandle.set(ARG_SEND_AMEND_COMMENT, comment)
            _sendAmend.emit(Unit)
        }
    }

    private val _sendAmend = MutableSharedFlow<Unit>()
    val sendAmend: Flow<Resource<ApiResponse>> = _sendAmend
        .onEach {
            question.value = question.value ?: ""
            answer.value = answer.value ?: ""
            updateReadingsEvent.emit(Unit)
        }
        .filter {
            validateQuestion(question.value) == null &&
                validateAnswer(answer.value) == null &&
                validateReadings(readings).isEmpty()
        }
        .map {
            quiz.apply {
                question = this@AddMakeQuizViewModel.question.value!!.trimmed()
                answer = this@AddMakeQuizViewModel.answer.value!!
                readings = this@AddMakeQuizViewModel.readings.toList()
            }
        }
        .flatMapLatest {
            // This step asserts `amendQuiz` is non-null, so send amend is only usable in amend
            // mode; with no stored comment an empty string is sent.
            repository.amendQuiz(amendQuiz!!.quizId, it, savedStateHandle.get<String>(ARG_SEND_AMEND_COMMENT).orEmpty())
        }
    // endregion send amend

    class SendAmendCommentEmpty : Exception()

    companion object {
        private const val ARG_SEND_AMEND_COMMENT = "comment"
    }
}
