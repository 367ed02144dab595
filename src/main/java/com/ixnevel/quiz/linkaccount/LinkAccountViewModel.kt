/*
 * Connects the account-linking screen to the repository, which does the actual work. Load, Twitter
 * and Facebook requests are emitted into shared flows and mapped with flatMapLatest, so a newer
 * request cancels the repository flow still running for the previous one. Google requests call the
 * repository directly, and their outcome is read from google. Activity results from the Facebook
 * and Google sign-in screens must be passed back through the two onActivityResult methods.
 */
package com.ixnevel.quiz.linkaccount

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixnevel.quiz.common.Resource
import com.ixnevel.quiz.linkaccount.model.LinkAccountMode
import com.ixnevel.quiz.linkaccount.model.LinkAccountProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

@HiltViewModel
class LinkAccountViewModel @Inject constructor(
    private val repository: LinkAccountRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    val mode: LinkAccountMode
        get() {
            return repository.mode
        }

    private val _load = MutableSharedFlow<Unit>()
    /**
     * Each collector runs its own repository call for every emission. _load keeps no replay, so an
     * emission made while nothing collects load is dropped.
     */
    val load: Flow<Resource<Unit>> = _load.flatMapLatest {
        repository.loadLinkAccountPlayer()
    }

    private val _twitter = MutableSharedFlow<FragmentActivity>()
    val twitter: Flow<Resource<Unit>> = _twitter.flatMapLatest {
        repository.loadPlayerLinkedWithTwitter(it)
    }


    private val _facebook = MutableSharedFlow<FragmentActivity>()
    val facebook: Flow<Resource<Unit>> = _facebook.flatMapLatest {
        repository.loadPlayerLinkedWithFacebook(it)
    }

    val google = repository.google

    /**
     * The activity is emitted from viewModelScope, so twitter must already be collected or this
     * request is lost.
     */
    fun twitter(activity: FragmentActivity) {
        viewModelScope.launch {
            _twitter.emit(activity)
        }
    }


    fun facebook(activity: FragmentActivity) {
        viewModelScope.launch {
            _facebook.emit(activity)
        }
    }

    /**
     * The result is not returned here; it reaches the UI through google.
     */
    fun google(activity: FragmentActivity) {
        viewModelScope.launch {
            repository.loadPlayerLinkedWithGoogle(activity)
        }
    }

    fun onActivityResultFacebook(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return repository.onActivityResultFacebook(requestCode, resultCode, data)
    }

    fun onActivityResultGoogle(requestCode: Int, data: Intent?) {
        viewModelScope.launch {
            repository.onActivityResultGoogle(requestCode, data)
        }
    }

    fun load() {
        viewModelScope.launch {
            _load.emit(Unit)
        }
    }

    val update = repository.updateLinkAccountEvent

    fun isLinkedWith(provider: LinkAccountProvider): Boolean {
        return repository.isLinkedWith(provider)
    }

    fun signOut() {
        repository.signOut()
    }
}
