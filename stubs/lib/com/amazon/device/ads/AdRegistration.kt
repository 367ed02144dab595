// Stand-in for Amazon APS / TAM (not served): registration only records what App.kt sets.
package com.amazon.device.ads

import android.content.Context

class AdRegistration private constructor(val appKey: String) {
    companion object {
        @Volatile
        private var instance: AdRegistration? = null

        /** The MRAID versions and policy App.kt set; for tests. */
        @Volatile
        var mraidSupportedVersions: List<String> = emptyList()
            private set

        @Volatile
        var mraidPolicy: MRAIDPolicy? = null
            private set

        @JvmStatic
        fun getInstance(appKey: String, context: Context): AdRegistration =
            synchronized(this) { instance ?: AdRegistration(appKey).also { instance = it } }

        @JvmStatic
        fun setMRAIDSupportedVersions(versions: Array<String>) {
            mraidSupportedVersions = versions.toList()
        }

        @JvmStatic
        fun setMRAIDPolicy(policy: MRAIDPolicy) {
            mraidPolicy = policy
        }
    }
}
