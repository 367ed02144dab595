/*
 * Completes a suspended Twitter provider link by handing the linked AuthResult's credential back
 * to the waiting coroutine.
 */
package com.ixnevel.quiz.linkaccount

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TwitterLinkProviderSuccessListener<TResult>(
    private val continuation: Continuation<AuthCredential>
): OnSuccessListener<AuthResult> {
    override fun onSuccess(result: AuthResult?) {
        // A non-null credential resumes the caller with it. A null credential resumes the caller
        // with IllegalStateException instead, so the coroutine still completes.
        result!!.credential?.let { credential ->
            continuation.resume(credential)
        } ?: continuation.resumeWithException(IllegalStateException("Link result carries no credential"))
    }
}
