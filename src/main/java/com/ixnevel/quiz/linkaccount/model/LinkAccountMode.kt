/*
 * Selects which account operation runs; only LinkProvider carries data, an optional credential,
 * and every case is Serializable.
 */
package com.ixnevel.quiz.linkaccount.model

import com.google.firebase.auth.AuthCredential
import java.io.Serializable

sealed class LinkAccountMode : Serializable {
    object Link : LinkAccountMode()
    object Unlink : LinkAccountMode()
    object Import : LinkAccountMode()
    class LinkProvider(val credential: AuthCredential?) : LinkAccountMode()
}
