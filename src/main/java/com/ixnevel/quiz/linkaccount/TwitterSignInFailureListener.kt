/*
 * Passes a failed Twitter sign-in task's exception unchanged to the caller awaiting an
 * AuthCredential, with no sign-out or error mapping.
 */
package com.ixnevel.quiz.linkaccount

import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.auth.AuthCredential
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class TwitterSignInFailureListener(
    private val continuation: Continuation<AuthCredential>
): OnFailureListener {
    override fun onFailure(exception: Exception) {
        continuation.resumeWithException(exception)
    }
}
