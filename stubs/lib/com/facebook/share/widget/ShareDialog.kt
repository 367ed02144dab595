// Stand-in for Facebook Share (see com/facebook/share/Share.kt): no Facebook app is on this device,
// so no content can be shown; show() reports that to the registered callback.
package com.facebook.share.widget

import androidx.fragment.app.Fragment
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareContent

class ShareDialog(val fragment: Fragment) {
    private var callback: FacebookCallback<Sharer.Result>? = null

    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<Sharer.Result>?) {
        this.callback = callback
    }

    fun show(content: ShareContent) {
        callback?.onError(FacebookException("the Facebook app is not installed"))
    }

    companion object {
        @JvmStatic
        fun canShow(contentType: Class<out ShareContent>): Boolean = false
    }
}
