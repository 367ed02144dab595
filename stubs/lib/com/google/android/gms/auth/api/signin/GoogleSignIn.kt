// Stand-in for Google Sign-In (play-services-auth, removed with play-services-base): there is no
// Google account service here. signInIntent names a sign-in screen that nothing on the device
// answers (starting it fails with ActivityNotFoundException, which linkaccount/ reports as an
// error); getSignedInAccountFromIntent reads the result Intent: an extra "idToken" (with optional
// "email", "id") gives an account, anything else a failed Task with ApiException(CANCELED).
// A test can hand such a result Intent to the activity's onActivityResult.
// Members: the ones linkaccount/LinkAccountRepository.kt calls. ApiException and Status are the
// served play-services-basement ones.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    const val ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.STAND_IN_SIGN_IN"
    const val EXTRA_ID_TOKEN = "idToken"
    const val EXTRA_EMAIL = "email"
    const val EXTRA_ID = "id"

    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions): GoogleSignInClient =
        GoogleSignInClient(activity.packageName, options)

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val idToken = data?.getStringExtra(EXTRA_ID_TOKEN)
        if (idToken.isNullOrEmpty()) {
            return Tasks.forException(ApiException(Status(CommonStatusCodes.CANCELED, "no Google account was chosen")))
        }
        return Tasks.forResult(
            GoogleSignInAccount(
                id = data.getStringExtra(EXTRA_ID),
                idToken = idToken,
                email = data.getStringExtra(EXTRA_EMAIL),
            )
        )
    }
}

class GoogleSignInClient internal constructor(private val packageName: String, val options: GoogleSignInOptions) {
    val signInIntent: Intent
        get() = Intent(GoogleSignIn.ACTION_SIGN_IN).setPackage(packageName)
}

class GoogleSignInAccount internal constructor(val id: String?, val idToken: String?, val email: String?)

class GoogleSignInOptions private constructor(
    val serverClientId: String?,
    val isIdTokenRequested: Boolean,
    val isEmailRequested: Boolean,
) {
    class Builder(options: GoogleSignInOptions) {
        private var serverClientId = options.serverClientId
        private var idToken = options.isIdTokenRequested
        private var email = options.isEmailRequested

        fun requestIdToken(serverClientId: String): Builder {
            this.serverClientId = serverClientId
            idToken = true
            return this
        }

        fun requestEmail(): Builder {
            email = true
            return this
        }

        fun build(): GoogleSignInOptions = GoogleSignInOptions(serverClientId, idToken, email)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(null, false, false)
    }
}
