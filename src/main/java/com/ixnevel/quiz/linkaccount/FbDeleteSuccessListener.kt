/*
 * Resumes a suspended Unit continuation when a Firebase task yielding Void succeeds. The Void
 * result is ignored.
 */
package com.ixnevel.quiz.linkaccount

import com.google.android.gms.tasks.OnSuccessListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class FbDeleteSuccessListener<TResult>(
    private val continuation: Continuation<Unit>
): OnSuccessListener<Void> {
    override fun onSuccess(result: Void?){
        continuation.resume(Unit)
    }
}
