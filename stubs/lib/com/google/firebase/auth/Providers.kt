// Stand-in for Firebase Auth (not served): the providers linkaccount/ names. getCredential makes a
// local credential keyed by the provider token; OAuthProvider only names a web sign-in flow.
package com.google.firebase.auth

object FacebookAuthProvider {
    const val PROVIDER_ID = "facebook.com"

    @JvmStatic
    fun getCredential(accessToken: String): AuthCredential = LocalAuthCredential(PROVIDER_ID, accessToken)
}

object GoogleAuthProvider {
    const val PROVIDER_ID = "google.com"

    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential {
        val key = idToken ?: accessToken
        requireNotNull(key) { "Must specify an idToken or an accessToken." }
        return LocalAuthCredential(PROVIDER_ID, key)
    }
}

object TwitterAuthProvider {
    const val PROVIDER_ID = "twitter.com"

    @JvmStatic
    fun getCredential(token: String, secret: String): AuthCredential = LocalAuthCredential(PROVIDER_ID, token)
}

class OAuthProvider private constructor(val providerId: String) {
    class Builder internal constructor(private val providerId: String) {
        fun build(): OAuthProvider = OAuthProvider(providerId)
    }

    companion object {
        @JvmStatic
        fun newBuilder(providerId: String): Builder = Builder(providerId)
    }
}
