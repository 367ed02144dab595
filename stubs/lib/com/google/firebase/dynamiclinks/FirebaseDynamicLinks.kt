// Stand-in for Firebase Dynamic Links (served 18.0.0 needs an initialised FirebaseApp, and a short
// link needs Google's shortener): the "short" link is the long link built locally from the
// parameters the caller set: {domainUriPrefix}?link=...&apn=...&ibi=...&isi=...
// Members: the ones utils/FragmentUtils.kt (loadDynamicLink) calls.
package com.google.firebase.dynamiclinks

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {
    fun createDynamicLink(): DynamicLink.Builder = DynamicLink.Builder()

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance
    }
}

class DynamicLink private constructor(val uri: Uri) {

    class Builder internal constructor() {
        private var link: Uri? = null
        private var domainUriPrefix: String? = null
        private var android: AndroidParameters? = null
        private var ios: IosParameters? = null

        fun setLink(link: Uri): Builder {
            this.link = link
            return this
        }

        fun setDomainUriPrefix(domainUriPrefix: String): Builder {
            this.domainUriPrefix = domainUriPrefix
            return this
        }

        fun setAndroidParameters(parameters: AndroidParameters): Builder {
            this.android = parameters
            return this
        }

        fun setIosParameters(parameters: IosParameters): Builder {
            this.ios = parameters
            return this
        }

        fun buildDynamicLink(): DynamicLink {
            val prefix = requireNotNull(domainUriPrefix) { "setDomainUriPrefix must be called" }
            val b = Uri.parse(prefix).buildUpon()
            link?.let { b.appendQueryParameter("link", it.toString()) }
            android?.let { b.appendQueryParameter("apn", it.packageName) }
            ios?.let { p ->
                b.appendQueryParameter("ibi", p.bundleId)
                p.appStoreId?.let { b.appendQueryParameter("isi", it) }
            }
            return DynamicLink(b.build())
        }

        /**
         * The returned task has already completed and no request is made, unlike Firebase Dynamic
         * Links, which completes only when its shortener service answers; a missing domain prefix
         * here becomes the task's exception rather than a throw.
         */
        fun buildShortDynamicLink(): Task<ShortDynamicLink> = try {
            val long = buildDynamicLink().uri
            Tasks.forResult(LocalShortDynamicLink(long))
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    class AndroidParameters private constructor(val packageName: String) {
        class Builder(private val packageName: String) {
            fun build(): AndroidParameters = AndroidParameters(packageName)
        }
    }

    class IosParameters private constructor(val bundleId: String, val appStoreId: String?) {
        class Builder(private val bundleId: String) {
            private var appStoreId: String? = null

            fun setAppStoreId(appStoreId: String): Builder {
                this.appStoreId = appStoreId
                return this
            }

            fun build(): IosParameters = IosParameters(bundleId, appStoreId)
        }
    }
}

interface ShortDynamicLink {
    val shortLink: Uri?
    val previewLink: Uri?
}

internal class LocalShortDynamicLink(private val longLink: Uri) : ShortDynamicLink {
    override val shortLink: Uri? get() = longLink
    override val previewLink: Uri? get() = longLink.buildUpon().appendQueryParameter("d", "1").build()
}
