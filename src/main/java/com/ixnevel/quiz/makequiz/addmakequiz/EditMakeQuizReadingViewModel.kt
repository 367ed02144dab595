/*
 * Edits one quiz reading at a time from the repository's reading list, with the current index kept
 * in the SavedStateHandle. currentOrder reacts to index changes: it appends a new reading when the
 * index equals the list size, then copies that reading's four fields into the text state flows.
 * The setters feed those flows, and onReadingChanged merges four per-field flows that write the
 * trimmed text back, re-validate and notify the repository. Both currentOrder and onReadingChanged
 * must be collected for any of this to happen. prev, next and delete only move the saved index.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.ixnevel.quiz.makequiz.MakeQuizRepository
import com.ixnevel.quiz.makequiz.model.MakeQuizReading
import com.ixnevel.quiz.utils.trimmed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class EditMakeQuizReadingViewModel @Inject constructor(
    private val repository: MakeQuizRepository,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val readings = repository.readings

    val currentOrder: Flow<Int> = savedStateHandle.getLiveData<Int>(::currentOrder.name)
        .asFlow()
        .onEach {
            // An index one past the end means the user stepped beyond the last reading, so a new
            // reading built with that index is appended; e.g. with 3 readings, next() from 2 gives
            // 3 and adds reading 3.
            if (it == readings.size) {
                repository.addReading(MakeQuizReading(it))
            }
            // Reseeds the editable text with the newly selected reading's stored values.
            currentReading?.let { reading ->
                correctChar.value = reading.correctChar
                wrongChar1.value = reading.wrongChar1
                wrongChar2.value = reading.wrongChar2
                wrongChar3.value = reading.wrongChar3
            }
        }

    private val correctChar = MutableStateFlow("")
    private val wrongChar1 = MutableStateFlow("")
    private val wrongChar2 = MutableStateFlow("")
    private val wrongChar3 = MutableStateFlow("")

    fun setCorrectChar(char: String) = correctChar.value.run { correctChar.value = char }
    fun setWrongChar1(char: String) = wrongChar1.value.run { wrongChar1.value = char }
    fun setWrongChar2(char: String) = wrongChar2.value.run { wrongChar2.value = char }
    fun setWrongChar3(char: String) = wrongChar3.value.run { wrongChar3.value = char }

    /**
     * Each emission trims the text, stores it in the current reading, re-validates it and asks the
     * repository to update; none of this runs until onReadingChanged is collected.
     */
    private val onCorrectCharChanged = correctChar.onEach {
        currentReading?.correctChar = it.trimmed()
        currentReading?.validate()
        repository.updateReadings()
    }

    private val onWrongChar1Changed = wrongChar1.onEach {
        currentReading?.wrongChar1 = it.trimmed()
        currentReading?.validate()
        repository.updateReadings()
    }

    private val onWrongChar2Changed = wrongChar2.onEach {
        currentReading?.wrongChar2 = it.trimmed()
        currentReading?.validate()
        repository.updateReadings()
    }

    private val onWrongChar3Changed = wrongChar3.onEach {
        currentReading?.wrongChar3 = it.trimmed()
        currentReading?.validate()
        repository.updateReadings()
    }

    /**
     * Emits only after all four fields have emitted once, then on every later change.
     */
    val onReadingChanged = combine(
        onCorrectCharChanged,
        onWrongChar1Changed,
        onWrongChar2Changed,
        onWrongChar3Changed
    ) { _, _, _, _ -> }

    val currentReading: MakeQuizReading?
        get() {
            // The non-null assertion requires the index to be set in the saved state before this
            // is read.
            val order = savedStateHandle.get<Int>(::currentOrder.name)!!
            // Any index outside the list, such as -1 after prev() from 0, yields null, so field
            // edits are then ignored.
            return if (order >= 0 && readings.isNotEmpty() && readings.size > order) {
                readings[order]
            } else {
                null
            }
        }

    fun prev() {
        val order = savedStateHandle.get<Int>(::currentOrder.name)!!
        savedStateHandle.set(::currentOrder.name, order - 1)
    }

    fun next() {
        val order = savedStateHandle.get<Int>(::currentOrder.name)!!
        savedStateHandle.set(::currentOrder.name, order + 1)
    }

    fun delete() {
        viewModelScope.launch {
            val order = savedStateHandle.get<Int>(::currentOrder.name)!!
            repository.deleteReading(order)
            // If the deleted reading was the last one, the index now equals the size and steps
            // back; e.g. deleting index 2 of 3 moves to index 1.
            val newOrder = if (order == readings.size) order - 1 else order
            savedStateHandle.set(::currentOrder.name, newOrder)
        }
    }

}
