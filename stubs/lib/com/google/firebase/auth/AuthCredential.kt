// Stand-in for Firebase Auth (not served): credentials and sign-in results of the local account
// store. A provider account is identified by the token the caller passes in.
package com.google.firebase.auth

import java.io.Serializable

abstract class AuthCredential internal constructor() : Serializable {
    abstract val provider: String
    abstract val signInMethod: String
}

internal class LocalAuthCredential(override val provider: String, val accountKey: String) : AuthCredential() {
    override val signInMethod: String get() = provider
}

interface AuthResult {
    val user: FirebaseUser?
    val credential: AuthCredential?
}

internal class LocalAuthResult(override val user: FirebaseUser?, override val credential: AuthCredential?) : AuthResult
