// Stand-in for play-services-base's SignInButton (play-services-base is not on the class path):
// a plain button labelled "Sign in with Google", for the link_account_fragment layout
// (LinkAccountFragmentBinding.googleButton).
package com.google.android.gms.common

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

class SignInButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Button(context, attrs, defStyleAttr) {
    init {
        if (text.isNullOrEmpty()) text = "Sign in with Google"
    }
}
