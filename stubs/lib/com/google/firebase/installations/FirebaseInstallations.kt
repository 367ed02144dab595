// Stand-in for Firebase Installations (served 16.3.5 needs an initialised FirebaseApp and Google's
// servers to register an id): the installation id is made on the device, a random id kept in
// SharedPreferences ("firebase_installations_stand_in"), so it stays the same across launches.
// Members: the ones top/TopModel.kt calls.
package com.google.firebase.installations

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseInstallations private constructor() {

    @Volatile
    private var memoryId: String? = null

    /** The installation id: made once on this device and kept. */
    val id: Task<String>
        get() = Tasks.forResult(installationId())

    @Synchronized
    private fun installationId(): String {
        val context = applicationContext()
        if (context == null) {
            return memoryId ?: newId().also { memoryId = it }
        }
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs.getString(KEY_ID, null)?.let { return it }
        val id = newId()
        prefs.edit().putString(KEY_ID, id).apply()
        return id
    }

    private fun newId(): String = UUID.randomUUID().toString().replace("-", "").take(22)

    companion object {
        private const val PREFS = "firebase_installations_stand_in"
        private const val KEY_ID = "id"
        private val instance = FirebaseInstallations()

        @JvmStatic
        fun getInstance(): FirebaseInstallations = instance

        /** The running application (the served library reaches it through FirebaseApp). */
        @SuppressLint("PrivateApi")
        private fun applicationContext(): Context? = try {
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as? Application
        } catch (e: Exception) {
            null
        }
    }
}
