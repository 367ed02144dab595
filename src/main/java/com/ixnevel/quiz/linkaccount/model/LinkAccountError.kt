/*
 * Errors of the account-linking flow, each carrying a localized message resolved from string
 * resources when it is constructed.
 */
package com.ixnevel.quiz.linkaccount.model

import android.content.Context
import com.ixnevel.quiz.R

/**
 * Sealed, so a when over the three cases needs no else branch.
 */
sealed class LinkAccountError(message: String) : Exception(message) {
    class Cancel(private val context: Context) : LinkAccountError(context.getString(R.string.link_account_error_cancel))
    class SignOut(private val context: Context) : LinkAccountError(context.getString(R.string.link_account_error_sign_out))
    class InUse(private val context: Context) : LinkAccountError(context.getString(R.string.link_account_error_in_use))
}
