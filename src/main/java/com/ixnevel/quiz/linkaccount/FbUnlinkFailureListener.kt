/*
 * Handles a failed Firebase unlink task for a caller suspended on a Unit continuation.
 */
package com.ixnevel.quiz.linkaccount

import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.auth.FirebaseUser
import com.ixnevel.quiz.linkaccount.model.LinkAccountError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class FbUnlinkFailureListener(
    private val continuation: Continuation<Unit>,
    private val repository: LinkAccountRepository,
    private val user: FirebaseUser,
    private val providerId: String
): OnFailureListener{

    override fun onFailure(exception: Exception){
        // The repository signs out before the resume, so every unlink failure reaches the caller
        // as LinkAccountError.SignOut.
        repository.signOut()
        continuation.resumeWithException(
            LinkAccountError.SignOut(repository.context)
        )
    }
}
