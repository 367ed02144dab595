// Stand-in for Firebase Cloud Messaging (served 22.0.0 needs an initialised FirebaseApp and
// Google's servers): the token is a made-up local string (kept in SharedPreferences
// "firebase_messaging_stand_in" so it stays the same across launches) and topic subscriptions are
// kept in memory (subscribedTopics). No push ever arrives from outside; a test can hand a
// RemoteMessage to the app's FirebaseMessagingService itself.
// Members: the ones App.kt calls.
package com.google.firebase.messaging

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Collections
import java.util.UUID

class FirebaseMessaging private constructor() {

    private val topics = Collections.synchronizedSet(LinkedHashSet<String>())

    @Volatile
    private var memoryToken: String? = null

    /** Topics subscribed so far (for tests). */
    val subscribedTopics: Set<String>
        get() = synchronized(topics) { LinkedHashSet(topics) }

    val token: Task<String>
        get() = Tasks.forResult(localToken())

    fun subscribeToTopic(topic: String): Task<Void> {
        topics.add(topic)
        return Tasks.forResult<Void>(null)
    }

    fun unsubscribeFromTopic(topic: String): Task<Void> {
        topics.remove(topic)
        return Tasks.forResult<Void>(null)
    }

    @Synchronized
    private fun localToken(): String {
        val context = applicationContext()
        if (context == null) {
            return memoryToken ?: newToken().also { memoryToken = it }
        }
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs.getString(KEY_TOKEN, null)?.let { return it }
        val token = newToken()
        prefs.edit().putString(KEY_TOKEN, token).apply()
        return token
    }

    private fun newToken(): String = "local-token-" + UUID.randomUUID().toString()

    companion object {
        private const val PREFS = "firebase_messaging_stand_in"
        private const val KEY_TOKEN = "token"
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance

        @SuppressLint("PrivateApi")
        private fun applicationContext(): Context? = try {
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as? Application
        } catch (e: Exception) {
            null
        }
    }
}
