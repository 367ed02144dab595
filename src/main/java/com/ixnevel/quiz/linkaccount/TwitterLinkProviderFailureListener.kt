/*
 * Handles a failed Twitter provider-link task for a caller suspended on an AuthCredential. It
 * signs out through the repository, then resumes the caller with a LinkAccountError instead of a
 * credential.
 */
package com.ixnevel.quiz.linkaccount

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseUser
import com.ixnevel.quiz.linkaccount.model.LinkAccountError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class TwitterLinkProviderFailureListener(
    private val continuation: Continuation<AuthCredential>,
    private val repository: LinkAccountRepository,
    private val user: FirebaseUser,
    private val activity: FragmentActivity
): OnFailureListener {

    override fun onFailure(exception: Exception) {
        repository.signOut()
        continuation.resumeWithException(
            if (exception is FirebaseAuthUserCollisionException) {
                LinkAccountError.InUse(repository.context)
            } else {
                LinkAccountError.SignOut(repository.context)
            })

    }
}
