package com.ixnevel.quiz.linkaccount

/**
 * Argument key under which the dialog receives its provider value.
 */
const val ARG_LINK_ACCOUNT_DIALOG_PROVIDER = "provider"
