/*
 * Resumes a suspended Unit continuation when a Firebase user reload task yielding Void succeeds.
 */
package com.ixnevel.quiz.linkaccount

import com.google.android.gms.tasks.OnSuccessListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ReloadFbUserSuccessListener<TResult>(
    private val continuation: Continuation<Unit>
): OnSuccessListener<Void> {

    override fun onSuccess(result: Void?) {
        continuation.resume(Unit)
    }
}
