/*
 * Names the three sign-in providers and maps each to its Firebase provider id and a display label
 * through exhaustive when expressions.
 */
package com.ixnevel.quiz.linkaccount.model

import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.TwitterAuthProvider
import java.io.Serializable

sealed class LinkAccountProvider : Serializable {
    object Twitter : LinkAccountProvider()
    object Facebook : LinkAccountProvider()
    object Google : LinkAccountProvider()

    /**
     * Because the class is sealed, adding a provider stops compiling until both getters handle it.
     */
    val providerId: String
        get() = when (this) {
            is Twitter -> TwitterAuthProvider.PROVIDER_ID
            is Facebook -> FacebookAuthProvider.PROVIDER_ID
            is Google -> GoogleAuthProvider.PROVIDER_ID
        }

    /**
     * A fixed English label, not a string resource.
     */
    val description: String
        get() = when (this) {
            is Twitter -> "Twitter"
            is Facebook -> "Facebook"
            is Google -> "Google"
        }
}
