/*
 * Resumes a suspended Unit continuation when a Firebase link task producing an AuthResult
 * succeeds. The AuthResult itself is discarded.
 */
package com.ixnevel.quiz.linkaccount

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.AuthResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class FbLinkSuccessListener<TResult>(
    private val continuation: Continuation<Unit>
): OnSuccessListener<AuthResult> {

    override fun onSuccess(result: AuthResult?){
        continuation.resume(Unit)
    }
}
