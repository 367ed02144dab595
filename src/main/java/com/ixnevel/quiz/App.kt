/*
 * Application class that, on startup, copies saved values from an older named preference file into
 * the default preferences, then sets up the API client, ads, sound, time zone data and
 * notification channels. The companion exposes the app instance and a QuizApi through lateinit
 * fields, which are only usable once onCreate has run. As the activity lifecycle callback, it
 * resumes background sound when any activity resumes and pauses it when one pauses. It also offers
 * calls that send the messaging token to the server and switch the "information" topic
 * subscription from a stored setting.
 */
package com.ixnevel.quiz

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle

import androidx.preference.PreferenceManager

import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.MRAIDPolicy
import com.facebook.ads.AudienceNetworkAds
import com.google.firebase.messaging.FirebaseMessaging
import com.jakewharton.threetenabp.AndroidThreeTen
import com.ixnevel.quiz.common.NotificationChannel
import com.ixnevel.quiz.model.api.ApiManager
import com.ixnevel.quiz.model.api.QuizApi
import com.ixnevel.quiz.model.api.request
import com.ixnevel.quiz.model.sound.SoundManager
import com.ixnevel.quiz.utils.SharedUtils

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class App : Hilt_App(), Application.ActivityLifecycleCallbacks {
    /**
     * Both fields are set in onCreate, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var app: App
        lateinit var api: QuizApi

        fun context(): Context = app.applicationContext

        /**
         * The property `app` already compiles to a JVM getter named getApp, so this function is
         * renamed to requireApp to avoid a clashing signature.
         */
        @JvmName("requireApp")
        fun getApp(): App = app
    }

    override fun onCreate() {
        super.onCreate()

        // Runs before the rest of startup, so every later step in onCreate runs after the old
        // values have been copied.
        migrateSharedPreference()
        app = this

        api = ApiManager().create(applicationContext)

        AudienceNetworkAds.initialize(applicationContext)
        SoundManager.setup(applicationContext)
        // Registering this class drives the sound: on a screen change Android pauses the old
        // activity and then resumes the new one, so sound pauses and plays again.
        registerActivityLifecycleCallbacks(this)
        AndroidThreeTen.init(this)

        AdRegistration.getInstance(getString(R.string.tam_app_id), applicationContext)
        AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
        AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)

        createNotificationChannel()
    }

    override fun onActivityResumed(activity: Activity) {
        SoundManager.play()
    }

    override fun onActivityPaused(activity: Activity) {
        SoundManager.pause()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * A stored playerId of 0 counts as no registered player, and nothing is sent. The token
     * arrives asynchronously, and the request's success and failure handlers are empty, so its
     * result is ignored.
     */
    fun updateFbToken() {
        // DO NOT request before registering users
        val playerId = SharedUtils.integer(this, "playerId")
        if (playerId == 0) {
            return
        }

        val instance = FirebaseMessaging.getInstance()
        instance.token.addOnSuccessListener {
            // Update FCM Token
            api.updateFbToken(it, "dummy", "dummy").request({}, {})
        }
    }

    fun updateInformationSubscription() {
        // The default is true, so an install that has never saved this setting subscribes.
        val subscribe = SharedUtils.bool(this, "subscribeInformation", true)
        if (subscribe) {
            FirebaseMessaging.getInstance().subscribeToTopic("information")
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("information")
        }
    }

    private fun createNotificationChannel() {
        // from API 26 you need to create a notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every start. For an id that already exists, Android updates only the
            // name and keeps any importance the user changed.
            val channels = NotificationChannel.values()

            for (channel in channels) {
                val id = getString(channel.channelId)
                val name = getString(channel.channelName)
                val mChannel = android.app.NotificationChannel(
                    id, name, NotificationManager.IMPORTANCE_DEFAULT
                )
                val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(mChannel)
            }
        }

        // Unsubscribe from topic "all" (done only once)
        val unsubscribeTopicAll =
            SharedUtils.bool(this, "unsubscribeTopicAll")
        // The saved flag makes this unsubscribe run only on the first start after install.
        if (!unsubscribeTopicAll) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("all")
            SharedUtils.setBool(this, true, "unsubscribeTopicAll")
        }
    }

    private fun migrateSharedPreference() {
        // Once the flag below is saved, every later start returns here and the old file is never
        // read again.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                "didMigrateToDefaultPreference",
                false
            )
        ) {
            return
        }

        // All copies go through this one editor, which is committed together with the done flag.
        val defaultPref = PreferenceManager.getDefaultSharedPreferences(this).edit()
        val oldPref = getSharedPreferences("preference", Context.MODE_PRIVATE)

        // Migrate user preferences
        migrateStringPreference(oldPref, defaultPref, "accessToken")
        migrateStringPreference(oldPref, defaultPref, "refreshToken")
        migrateIntPreference(oldPref, defaultPref, "playerId")
        migrateStringPreference(oldPref, defaultPref, "playerCode")
        migrateStringPreference(oldPref, defaultPref, "playerName")
        migrateStringPreference(oldPref, defaultPref, "playerDescription")
        migrateStringPreference(oldPref, defaultPref, "playerImage")
        migrateIntPreference(oldPref, defaultPref, "playerLevel")
        migrateIntPreference(oldPref, defaultPref, "playerExp")
        migrateIntPreference(oldPref, defaultPref, "playerRating")
        migrateIntPreference(oldPref, defaultPref, "playerRatingMulti")
        migrateIntPreference(oldPref, defaultPref, "diamonds")
        migrateBooleanPreference(oldPref, defaultPref, "removeAds")
        migrateIntPreference(oldPref, defaultPref, "reviewPoint")
        migrateStringPreference(oldPref, defaultPref, "getButtons")
        migrateStringPreference(oldPref, defaultPref, "currentButton")
        migrateIntPreference(oldPref, defaultPref, "friendBadgeNum")
        migrateIntPreference(oldPref, defaultPref, "friendRequestBadgeNum")
        migrateIntPreference(oldPref, defaultPref, "notificationBadgeNum")
        migrateLongPreference(oldPref, defaultPref, "lastNotifiedDate")
        migrateBooleanPreference(oldPref, defaultPref, "updatedPlayerCode")
        migrateIntPreference(oldPref, defaultPref, "maxQuizHistoryNum")
        migrateIntPreference(oldPref, defaultPref, "maxQuizFavoriteNum")
        migrateBooleanPreference(oldPref, defaultPref, "didShowMaxLevelAlert")
        migrateStringPreference(oldPref, defaultPref, "stamps")
        migrateStringPreference(oldPref, defaultPref, "selectedStamps")
        migrateBooleanPreference(oldPref, defaultPref, "receiveStamp")
        migrateBooleanPreference(oldPref, defaultPref, "didExportPlayerConfig")
        migrateStringPreference(oldPref, defaultPref, "doneDailyMissionIds")
        migrateLongPreference(oldPref, defaultPref, "lastPlayDate")
        migrateBooleanPreference(oldPref, defaultPref, "disableFreeMatchPolicy")

        // Migrate settings
        migrateBooleanPreference(oldPref, defaultPref, "bgmEnabled")
        migrateBooleanPreference(oldPref, defaultPref, "seEnabled")
        migrateBooleanPreference(oldPref, defaultPref, "notifyOnPlaying")
        migrateBooleanPreference(oldPref, defaultPref, "subscribeInformation")

        // Written last so that a start which finds the flag has already gone through every copy
        // above.
        defaultPref.putBoolean("didMigrateToDefaultPreference", true)
        defaultPref.apply()

        return
    }

    /**
     * Copies one string. The default file keeps whatever it had when the key is missing from the
     * old file or its stored value reads as null.
     */
    private fun migrateStringPreference(
        oldPref: SharedPreferences,
        defaultPref: SharedPreferences.Editor,
        key: String
    ) {
        if (!oldPref.contains(key)) {
            return
        }

        oldPref.getString(key, null)?.let {
            defaultPref.putString(key, it)
            defaultPref.apply()
        }

        return
    }

    private fun migrateIntPreference(
        oldPref: SharedPreferences,
        defaultPref: SharedPreferences.Editor,
        key: String
    ) {
        // Without this check, getInt would return its default, and a missing "playerId" would be
        // written as 0 instead of being left unset.
        if (!oldPref.contains(key)) {
            return
        }

        val number = oldPref.getInt(key, 0)
        defaultPref.putInt(key, number)
        defaultPref.apply()

        return
    }

    private fun migrateBooleanPreference(
        oldPref: SharedPreferences,
        defaultPref: SharedPreferences.Editor,
        key: String
    ) {
        if (!oldPref.contains(key)) {
            return
        }

        // A missing key is skipped above, so the false default here never reaches the new file.
        val bool = oldPref.getBoolean(key, false)
        defaultPref.putBoolean(key, bool)
        defaultPref.apply()

        return
    }

    private fun migrateLongPreference(
        oldPref: SharedPreferences,
        defaultPref: SharedPreferences.Editor,
        key: String
    ) {
        if (!oldPref.contains(key)) {
            return
        }

        // Dates such as lastPlayDate are stored as longs; a missing key is skipped above, so the
        // 0L default is never written.
        val long = oldPref.getLong(key, 0L)
        defaultPref.putLong(key, long)
        defaultPref.apply()

        return
    }
}
