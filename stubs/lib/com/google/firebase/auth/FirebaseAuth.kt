// Stand-in for Firebase Auth (not served): a local, in-memory account store. Signing in with a
// provider credential makes (or finds) a user whose uid is made on the device; link, unlink,
// delete and reload work on that store. No Google, Facebook or Twitter server is contacted: the
// web sign-in flows (OAuthProvider, e.g. Twitter) answer a failed Task, because they need the
// provider's web page. Tasks are the served com.google.android.gms.tasks ones.
// Members: the ones linkaccount/ calls (see also FirebaseUser, AuthCredential, the providers).
package com.google.firebase.auth

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAuth private constructor() {

    /** One account: its uid and the provider accounts linked to it (providerId -> account key). */
    internal class Account(val uid: String) {
        val providers = LinkedHashMap<String, String>()
    }

    private val lock = Any()
    private val accounts = LinkedHashMap<String, Account>()

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    fun signOut() {
        currentUser = null
    }

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val local = credential as? LocalAuthCredential
            ?: return Tasks.forException(FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "unknown credential type"))
        val user = synchronized(lock) {
            val account = accountOf(local.provider, local.accountKey)
                ?: Account(UUID.randomUUID().toString().replace("-", "").take(28)).also {
                    it.providers[local.provider] = local.accountKey
                    accounts[it.uid] = it
                }
            FirebaseUser(this, account.uid)
        }
        currentUser = user
        return Tasks.forResult(LocalAuthResult(user, credential))
    }

    fun startActivityForSignInWithProvider(activity: Activity, provider: OAuthProvider): Task<AuthResult> =
        Tasks.forException(webFlowUnavailable(provider))

    // ---- used by FirebaseUser ----

    internal fun exists(uid: String): Boolean = synchronized(lock) { accounts.containsKey(uid) }

    internal fun providersOf(uid: String): List<Pair<String, String>> =
        synchronized(lock) { accounts[uid]?.providers?.map { it.key to it.value } ?: emptyList() }

    internal fun link(uid: String, credential: AuthCredential): Exception? {
        val local = credential as? LocalAuthCredential
            ?: return FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "unknown credential type")
        synchronized(lock) {
            val account = accounts[uid] ?: return FirebaseAuthException("ERROR_USER_NOT_FOUND", "no such user")
            val owner = accountOf(local.provider, local.accountKey)
            if (owner != null && owner.uid != uid) {
                return FirebaseAuthUserCollisionException(
                    "ERROR_CREDENTIAL_ALREADY_IN_USE",
                    "This credential is already associated with a different user account.",
                )
            }
            if (account.providers.containsKey(local.provider)) {
                return FirebaseAuthException("ERROR_PROVIDER_ALREADY_LINKED", "User has already been linked to the given provider.")
            }
            account.providers[local.provider] = local.accountKey
        }
        return null
    }

    internal fun unlink(uid: String, providerId: String): Exception? = synchronized(lock) {
        val account = accounts[uid] ?: return@synchronized FirebaseAuthException("ERROR_USER_NOT_FOUND", "no such user")
        if (account.providers.remove(providerId) == null) {
            FirebaseAuthException("ERROR_NO_SUCH_PROVIDER", "User was not linked to an account with the given provider.")
        } else {
            null
        }
    }

    internal fun delete(uid: String): Exception? {
        synchronized(lock) {
            accounts.remove(uid) ?: return FirebaseAuthException("ERROR_USER_NOT_FOUND", "no such user")
        }
        if (currentUser?.uid == uid) currentUser = null
        return null
    }

    internal fun webFlowUnavailable(provider: OAuthProvider): Exception =
        FirebaseAuthException(
            "ERROR_WEB_CONTEXT_CANCELED",
            "${provider.providerId} web sign-in needs the provider's web service, which is not available here",
        )

    private fun accountOf(provider: String, accountKey: String): Account? =
        accounts.values.firstOrNull { it.providers[provider] == accountKey }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
