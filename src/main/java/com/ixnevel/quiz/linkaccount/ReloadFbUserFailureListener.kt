/*
 * Handles a failed Firebase user reload for a caller suspended on a Unit continuation.
 */
package com.ixnevel.quiz.linkaccount

import com.google.android.gms.tasks.OnFailureListener
import com.ixnevel.quiz.linkaccount.model.LinkAccountError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class ReloadFbUserFailureListener(
    private val continuation: Continuation<Unit>,
    private val repository: LinkAccountRepository
): OnFailureListener {

    override fun onFailure(exception: Exception) {
        // Sign-out precedes the resume, so any reload failure becomes LinkAccountError.SignOut.
        repository.signOut()
        continuation.resumeWithException(
            LinkAccountError.SignOut(repository.context)
        )
    }
}
