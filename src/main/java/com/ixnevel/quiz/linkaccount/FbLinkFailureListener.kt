/*
 * Handles a failed Firebase link task by signing out through the repository and resuming the
 * waiting coroutine with a LinkAccountError. The error tells an account collision apart from other
 * failures.
 */
package com.ixnevel.quiz.linkaccount

import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseUser
import com.ixnevel.quiz.linkaccount.model.LinkAccountError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class FbLinkFailureListener(
    private val continuation: Continuation<Unit>,
    private val repository: LinkAccountRepository,
    private val user: FirebaseUser,
    private val credential: AuthCredential
): OnFailureListener {

    override fun onFailure(exception: Exception){
        repository.signOut()
        continuation.resumeWithException(
            if (exception is FirebaseAuthUserCollisionException){
                LinkAccountError.InUse(repository.context)
            } else {
                LinkAccountError.SignOut(repository.context)
            }
        )
    }
}
