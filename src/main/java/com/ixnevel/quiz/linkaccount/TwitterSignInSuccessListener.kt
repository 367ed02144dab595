/*
 * Completes a suspended Twitter sign-in by extracting the AuthCredential from the successful
 * AuthResult.
 */
package com.ixnevel.quiz.linkaccount

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TwitterSignInSuccessListener<TResult>(
    private val continuation: Continuation<AuthCredential>
): OnSuccessListener<AuthResult> {
    override fun onSuccess(result: AuthResult?) {
        // A credential present on the result is returned to the caller. A missing one resumes the
        // caller with IllegalStateException.
        result!!.credential?.let { credential ->
            continuation.resume(credential)
        } ?: continuation.resumeWithException(IllegalStateException("Sign-in result has no credential"))
    }
}
