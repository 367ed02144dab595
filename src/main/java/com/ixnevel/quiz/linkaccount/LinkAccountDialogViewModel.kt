/*
 * Runs the link, unlink and import actions of an account-linking dialog and exposes each one's
 * progress as a Resource stream. Each public method emits into a private MutableSharedFlow without
 * replay, and the matching public flow turns that trigger into a repository call through
 * flatMapLatest. The UI must be collecting the public flow before it calls the method, or the
 * emission is dropped.
 */
package com.ixnevel.quiz.linkaccount

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.linkaccount.model.LinkAccountMode
import com.ixnevel.quiz.linkaccount.model.LinkAccountPlayer
import com.ixnevel.quiz.linkaccount.model.LinkAccountProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

@HiltViewModel
class LinkAccountDialogViewModel
@Inject
constructor(
    private val repository: LinkAccountRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    // Throws when the "provider" key is absent or holds another type, so the dialog must be
    // created with this argument.
    val provider: LinkAccountProvider = savedStateHandle.get<Any>("provider") as LinkAccountProvider

    // These getters read the repository on every access, so they reflect its current values.
    val player: LinkAccountPlayer? get() = repository.player

    val mode: LinkAccountMode get() = repository.mode

    private val _linkAccount = MutableSharedFlow<Unit>()
    // flatMapLatest cancels a running repository call when a new trigger arrives.
    val linkAccount: Flow<Resource<Unit>> = _linkAccount.flatMapLatest { repository.linkAccount() }

    private val _unlinkAccount = MutableSharedFlow<Unit>()
    val unlinkAccount: Flow<Resource<Unit>> = _unlinkAccount.flatMapLatest { repository.unlinkAccount(provider) }

    private val _importAccount = MutableSharedFlow<Unit>()
    val importAccount: Flow<Resource<Unit>> = _importAccount.flatMapLatest { repository.importAccount() }

    private val _linkProvider = MutableSharedFlow<FragmentActivity>()
    val linkProvider: Flow<Resource<Unit>> = _linkProvider.flatMapLatest { repository.linkProvider(it, provider) }

    // Triggers either an account link or a provider link, depending on the repository's mode
    fun link(activity: FragmentActivity) {
        viewModelScope.launch {
            // The mode is read when the user clicks, not when the dialog opens.
            when (mode) {
                is LinkAccountMode.Link -> _linkAccount.emit(Unit)
                is LinkAccountMode.LinkProvider -> _linkProvider.emit(activity)
            }
        }
    }

    fun unlink() {
        viewModelScope.launch {
            _unlinkAccount.emit(Unit)
        }
    }

    fun import() {
        viewModelScope.launch {
            _importAccount.emit(Unit)
        }
    }
}
