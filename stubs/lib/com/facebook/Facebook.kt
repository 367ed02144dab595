// Stand-in for the Facebook SDK (facebook-core; the served SDK needs Facebook's servers and app to
// give a login or share a result). CallbackManager hands an activity result to the handler that a
// LoginManager or ShareDialog registered for its request code. Members: the ones the app calls.
package com.facebook

import android.content.Intent

open class FacebookException(message: String? = null) : RuntimeException(message)

class FacebookOperationCanceledException : FacebookException("cancelled")

class AccessToken(val token: String)

interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = CallbackManagerImpl()
    }
}

internal class CallbackManagerImpl : CallbackManager {
    private val handlers = HashMap<Int, (Int, Intent?) -> Unit>()

    fun register(requestCode: Int, handler: (Int, Intent?) -> Unit) {
        handlers[requestCode] = handler
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val handler = handlers[requestCode] ?: return false
        handler(resultCode, data)
        return true
    }
}
