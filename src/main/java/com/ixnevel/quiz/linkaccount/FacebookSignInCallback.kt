/*
 * Bridges the Facebook login SDK callback into a suspended coroutine that waits for an
 * AuthCredential. A successful login's access token is turned into a Firebase credential and
 * returned through the continuation. Cancel and error outcomes resume it with an exception
 * instead.
 */
package com.ixnevel.quiz.linkaccount

import androidx.fragment.app.FragmentActivity
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthProvider
import com.ixnevel.quiz.linkaccount.model.LinkAccountError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FacebookSignInCallback(
    private val continuation: Continuation<AuthCredential>,
    private val repository: LinkAccountRepository,
    private val activity: FragmentActivity
): FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult?){
        // Only a result that carries an access token resumes the caller. FacebookAuthProvider
        // wraps the raw token string into the Firebase credential.
        result?.accessToken?.let { token ->
            val credential = FacebookAuthProvider.getCredential(token.token)
            continuation.resume(credential)
        }
    }

    override fun onCancel() {
        // Cancellation becomes LinkAccountError.Cancel, built from the repository's context, so
        // callers can tell it apart from SDK errors.
        continuation.resumeWithException(
            LinkAccountError.Cancel(repository.context)
        )
    }

    override fun onError(error: FacebookException?){
        continuation.resumeWithException(error!!)
    }

}
