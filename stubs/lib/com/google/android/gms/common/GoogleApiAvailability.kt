// Stand-in for play-services-base's GoogleApiAvailability (the served one answers SERVICE_MISSING
// under Robolectric): answers as a device that has Google Play services (ConnectionResult.SUCCESS,
// from the served play-services-basement). Members: the ones top/TopFragment.kt calls.
package com.google.android.gms.common

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

class GoogleApiAvailability private constructor() {

    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS

    /** A plain dialog naming the error code; true when one was shown. */
    fun showErrorDialogFragment(
        activity: Activity,
        errorCode: Int,
        requestCode: Int,
        cancelListener: DialogInterface.OnCancelListener?,
    ): Boolean {
        if (errorCode == ConnectionResult.SUCCESS) return false
        AlertDialog.Builder(activity)
            .setMessage("Google Play services are not available (error $errorCode).")
            .setOnCancelListener(cancelListener)
            .show()
        return true
    }

    companion object {
        private val instance = GoogleApiAvailability()

        @JvmStatic
        fun getInstance(): GoogleApiAvailability = instance
    }
}
