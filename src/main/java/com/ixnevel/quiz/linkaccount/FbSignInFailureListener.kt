/*
 * Handles a failed Firebase sign-in task for a caller suspended on a Unit continuation.
 */
package com.ixnevel.quiz.linkaccount

import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.auth.AuthCredential
import com.ixnevel.quiz.linkaccount.model.LinkAccountError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class FbSignInFailureListener(
    private val continuation: Continuation<Unit>,
    private val repository: LinkAccountRepository,
    private val credential: AuthCredential
): OnFailureListener {

    override fun onFailure(exception: Exception){
        // Sign-out happens first. The coroutine then resumes with LinkAccountError.SignOut,
        // whatever the type of the exception.
        repository.signOut()
        continuation.resumeWithException(
            LinkAccountError.SignOut(repository.context)
        )
    }
}
