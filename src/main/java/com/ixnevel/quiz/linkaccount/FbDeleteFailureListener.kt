/*
 * Handles a failed Firebase delete task by ending the session and resuming a suspended Unit caller
 * with an error.
 */
package com.ixnevel.quiz.linkaccount

import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.auth.FirebaseUser
import com.ixnevel.quiz.linkaccount.model.LinkAccountError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class FbDeleteFailureListener(
    private val continuation: Continuation<Unit>,
    private val repository: LinkAccountRepository,
    private val user: FirebaseUser
): OnFailureListener {

    override fun onFailure(exception: Exception){
        // signOut runs before the resume, so the caller receives LinkAccountError.SignOut whatever
        // the underlying exception was.
        repository.signOut()
        continuation.resumeWithException(
            LinkAccountError.SignOut(repository.context)
        )
    }
}
