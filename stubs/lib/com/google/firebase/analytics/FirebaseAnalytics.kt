// Stand-in for Firebase Analytics (not served): nothing is sent anywhere. Events and user
// properties are kept in memory (loggedEvents / userProperties, which a test can read) and logged.
// Members: the ones common/Analytics.kt calls through the KTX API.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log
import java.util.Collections

class FirebaseAnalytics private constructor() {

    /** One logged event: its name and its parameters (copied from the Bundle). */
    data class LoggedEvent(val name: String, val params: Map<String, Any?>)

    private val events = Collections.synchronizedList(ArrayList<LoggedEvent>())
    private val properties = Collections.synchronizedMap(LinkedHashMap<String, String?>())

    /** Every event logged so far, oldest first. */
    val loggedEvents: List<LoggedEvent>
        get() = synchronized(events) { ArrayList(events) }

    /** The user properties set so far. */
    val userProperties: Map<String, String?>
        get() = synchronized(properties) { LinkedHashMap(properties) }

    fun logEvent(name: String, params: Bundle?) {
        val map = LinkedHashMap<String, Any?>()
        params?.keySet()?.forEach { key ->
            @Suppress("DEPRECATION")
            map[key] = params.get(key)
        }
        events.add(LoggedEvent(name, map))
        Log.d(TAG, "logEvent $name $map")
    }

    fun setUserProperty(name: String, value: String?) {
        properties[name] = value
        Log.d(TAG, "setUserProperty $name=$value")
    }

    /** Forgets what was recorded (for tests). */
    fun clearRecorded() {
        events.clear()
        properties.clear()
    }

    companion object {
        private const val TAG = "FirebaseAnalytics(stand-in)"
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(): FirebaseAnalytics = instance
    }
}
