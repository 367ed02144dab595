// Stand-in for Facebook Login (facebook-common; the served SDK needs Facebook's app or web page to
// give a result). logInWithReadPermissions starts a login screen that nothing on this device answers
// (as with the Google sign-in stand-in); the result Intent handed back for REQUEST_CODE gives the
// login: RESULT_OK with an extra "accessToken" is a login with that token, anything else a cancel.
// Members: the ones linkaccount/LinkAccountRepository.kt calls.
package com.facebook.login

import android.app.Activity
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.CallbackManagerImpl
import com.facebook.FacebookCallback

class LoginResult(val accessToken: AccessToken)

class LoginManager private constructor() {

    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>?) {
        (callbackManager as CallbackManagerImpl).register(REQUEST_CODE) { resultCode, data ->
            val token = data?.getStringExtra(EXTRA_ACCESS_TOKEN)
            if (resultCode == Activity.RESULT_OK && !token.isNullOrEmpty()) {
                callback?.onSuccess(LoginResult(AccessToken(token)))
            } else {
                callback?.onCancel()
            }
        }
    }

    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>?) {
        activity.startActivityForResult(Intent(ACTION_LOGIN).setPackage(activity.packageName), REQUEST_CODE)
    }

    companion object {
        const val ACTION_LOGIN = "com.facebook.login.STAND_IN_LOGIN"
        const val EXTRA_ACCESS_TOKEN = "accessToken"
        const val REQUEST_CODE = 64206

        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
