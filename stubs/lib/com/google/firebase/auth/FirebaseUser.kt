// Stand-in for Firebase Auth (not served): a signed-in user of the local account store
// (see FirebaseAuth). providerData starts with the "firebase" entry, then one per linked provider.
package com.google.firebase.auth

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseUser internal constructor(private val auth: FirebaseAuth, val uid: String) {

    val providerData: List<UserInfo>
        get() = listOf<UserInfo>(LocalUserInfo(FIREBASE_PROVIDER_ID, uid)) +
            auth.providersOf(uid).map { (providerId, key) -> LocalUserInfo(providerId, key) }

    fun reload(): Task<Void> =
        if (auth.exists(uid)) Tasks.forResult<Void>(null)
        else Tasks.forException(FirebaseAuthException("ERROR_USER_NOT_FOUND", "The user account has been deleted."))

    fun linkWithCredential(credential: AuthCredential): Task<AuthResult> {
        val error = auth.link(uid, credential)
        return if (error == null) Tasks.forResult(LocalAuthResult(this, credential)) else Tasks.forException(error)
    }

    fun unlink(provider: String): Task<AuthResult> {
        val error = auth.unlink(uid, provider)
        return if (error == null) Tasks.forResult(LocalAuthResult(this, null)) else Tasks.forException(error)
    }

    fun delete(): Task<Void> {
        val error = auth.delete(uid)
        return if (error == null) Tasks.forResult<Void>(null) else Tasks.forException(error)
    }

    /**
     * Always fails with the error auth.webFlowUnavailable gives, unlike Firebase Auth, which opens
     * a web sign-in flow for the provider and links the account it returns.
     */
    fun startActivityForLinkWithProvider(activity: Activity, provider: OAuthProvider): Task<AuthResult> =
        Tasks.forException(auth.webFlowUnavailable(provider))

    override fun equals(other: Any?): Boolean = other is FirebaseUser && other.uid == uid

    override fun hashCode(): Int = uid.hashCode()

    override fun toString(): String = "FirebaseUser(uid=$uid)"

    private companion object {
        const val FIREBASE_PROVIDER_ID = "firebase"
    }
}

interface UserInfo {
    val providerId: String
    val uid: String
}

internal class LocalUserInfo(override val providerId: String, override val uid: String) : UserInfo
