/*
 * Shows the player settings as switch preferences, fetching them when the view is created and
 * sending them back when the fragment pauses. After a load, updateView copies
 * PlayerConfigModel.config into the switches. On pause, update copies the switches back into that
 * same object before the request. While resumed, shared preference changes apply the sound
 * switches at once. Turning on a notification switch whose notifications are blocked offers to
 * open the system notification settings.
 */
package com.ixnevel.quiz.menu

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.core.app.NotificationManagerCompat
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat

import com.ixnevel.quiz.App
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.NotificationChannel
import com.ixnevel.quiz.model.sound.SoundManager
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.showNetworkErrorDialog
import com.ixnevel.quiz.utils.showOkCancelDialog
import com.ixnevel.quiz.utils.showProgressDialog
import com.ixnevel.quiz.utils.lifecycleActivity

/**
 * Preference keys used both for findPreference and for matching NotificationChannel.preferenceKey
 * in isNotNotificationEnabled.
 */
private const val KEY_BGM_ENABLED = "bgmEnabled"
private const val KEY_SE_ENABLED = "seEnabled"
private const val KEY_RECEIVE_STAMP = "receiveStamp"
private const val KEY_NOTIFY_ON_PLAYING = "notifyOnPlaying"
private const val KEY_SUBSCRIBE_INFORMATION = "subscribeInformation"
private const val KEY_SUBSCRIBE_FRIEND = "subscribeFriend"
private const val KEY_SUBSCRIBE_FRIEND_MESSAGE = "subscribeFriendMessage"
private const val KEY_SUBSCRIBE_FRIEND_GAME = "subscribeFriendGame"
private const val KEY_SUBSCRIBE_FOLLOWER = "subscribeFollower"
private const val KEY_SUBSCRIBE_FOLLOWEE_FREE_MATCH_ROOM = "subscribeFolloweeFreeMatchRoom"

class SettingFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Shared by load, updateView and update; its config stays null until the first load succeeds.
     */
    private val model = PlayerConfigModel()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.setting_preference, rootKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        load()
    }

    override fun onResume() {
        super.onResume()
        lifecycleActivity?.setTitle(getString(R.string.setting))
        // Registered only while resumed and removed again in onPause.
        preferenceManager.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        // Saves before the superclass pause and before unregistering; if no config was loaded,
        // update does nothing.
        update()
        super.onPause()
        preferenceManager.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        try {
            // Non-boolean values throw ClassCastException here; a missing key reads as true.
            val enabled = sharedPreferences.getBoolean(key, true)
            // Sound switches reach SoundManager immediately; the server copy is only sent on
            // pause.
            if (key == KEY_BGM_ENABLED) SoundManager.bgmEnabled = enabled
            if (key == KEY_SE_ENABLED) SoundManager.seEnabled = enabled

            // Only switches turned on can prompt; keys with no matching NotificationChannel make
            // the check return false, so no dialog.
            if (enabled && isNotNotificationEnabled(key)) {
                // isAdded is checked again because the user may answer after the fragment has been
                // detached.
                showOkCancelDialog(this, R.string.push_notification, R.string.permit_notification_message, onOkSelected = {
                    if (!isAdded) return@showOkCancelDialog
                    showNotificationSetting()
                })
            }
        } catch (e: ClassCastException) {
            /* Boolean以外の設定値は無視する */
        }
    }

    internal fun load() {
        // On both outcomes the dialog is dismissed, but only while the fragment is still added; on
        // error the retry choice calls load again, which shows a new progress dialog.
        showProgressDialog(this, R.string.loading)
        model.load(onSuccess = {
            if (!isAdded) return@load
            dismissProgressDialog(this)
            updateView()
        }, onError = {
            if (!isAdded) return@load
            dismissProgressDialog(this)
            showNetworkErrorDialog(this, onRetrySelected = { load() })
        })
    }

    /**
     * Setting isChecked persists the value to shared preferences, so once the listener is
     * registered a changed value also reaches onSharedPreferenceChanged.
     */
    private fun updateView() {
        model.config?.let { c ->
            findPreference<SwitchPreferenceCompat>(KEY_BGM_ENABLED)?.isChecked = c.bgmVolume == 100
            findPreference<SwitchPreferenceCompat>(KEY_SE_ENABLED)?.isChecked = c.seVolume == 100
            findPreference<SwitchPreferenceCompat>(KEY_RECEIVE_STAMP)?.isChecked = c.receiveStamp
            findPreference<SwitchPreferenceCompat>(KEY_NOTIFY_ON_PLAYING)?.isChecked = c.notifyOnPlaying
            findPreference<SwitchPreferenceCompat>(KEY_SUBSCRIBE_INFORMATION)?.isChecked = c.informationPushNotification
            findPreference<SwitchPreferenceCompat>(KEY_SUBSCRIBE_FRIEND)?.isChecked = c.friendPushNotification
            findPreference<SwitchPreferenceCompat>(KEY_SUBSCRIBE_FRIEND_MESSAGE)?.isChecked = c.friendMessagePushNotification
            findPreference<SwitchPreferenceCompat>(KEY_SUBSCRIBE_FRIEND_GAME)?.isChecked = c.friendGamePushNotification
            findPreference<SwitchPreferenceCompat>(KEY_SUBSCRIBE_FOLLOWER)?.isChecked = c.followerPushNotification
            findPreference<SwitchPreferenceCompat>(KEY_SUBSCRIBE_FOLLOWEE_FREE_MATCH_ROOM)?.isChecked = c.followeeFreeMatchRoomPushNotification
        }
    }

    private fun update() {
        model.config?.let { c ->
            findPreference<SwitchPreferenceCompat>(KEY_BGM_ENABLED)?.let { c.bgmVolume = if (it.isChecked) 100 else 0 }
            findPreference<SwitchPreferenceCompat>(KEY_SE_ENABLED)?.let { c.seVolume = if (it.isChecked) 100 else 0 }
            findPreference<SwitchPreferenceCompat>(KEY_RECEIVE_STAMP)?.let { c.receiveStamp = it.isChecked }
            findPreference<SwitchPreferenceCompat>(KEY_NOTIFY_ON_PLAYING)?.let { c.notifyOnPlaying = it.isChecked }
            findPreference<SwitchPreferenceCompat>(KEY_SUBSCRIBE_INFORMATION)?.let { c.informationPushNotification = it.isChecked }
            findPreference<SwitchPreferenceCompat>(KEY_SUBSCRIBE_FRIEND)?.let { c.friendPushNotification = it.isChecked }
            findPreference<SwitchPreferenceCompat>(KEY_SUBSCRIBE_FRIEND_MESSAGE)?.let { c.friendMessagePushNotification = it.isChecked }
            findPreference<SwitchPreferenceCompat>(KEY_SUBSCRIBE_FRIEND_GAME)?.let { c.friendGamePushNotification = it.isChecked }
            findPreference<SwitchPreferenceCompat>(KEY_SUBSCRIBE_FOLLOWER)?.let { c.followerPushNotification = it.isChecked }
            findPreference<SwitchPreferenceCompat>(KEY_SUBSCRIBE_FOLLOWEE_FREE_MATCH_ROOM)?.let { c.followeeFreeMatchRoomPushNotification = it.isChecked }
            // The result is ignored: nothing is shown or retried.
            model.update(onSuccess = {}, onError = {})
			// These App calls run right after the request starts, without waiting for it to
			// finish.
			App.app.run {
				updateFbToken()
				updateInformationSubscription()
			}
        }
    }

    /**
     * Returns true only when the key belongs to a NotificationChannel and its notifications are
     * blocked; with no activity it returns false.
     */
    private fun isNotNotificationEnabled(key: String): Boolean {
        val activity = lifecycleActivity ?: return false
        val channel = NotificationChannel.values().find { it.preferenceKey == key } ?: return false
        // From Android O, notifications count as allowed only if the app-level switch is on and
        // the channel's importance is not NONE; earlier versions check only the app-level switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationChannel = manager.getNotificationChannel(getString(channel.channelId))
            if (manager.areNotificationsEnabled() && notificationChannel.importance != NotificationManager.IMPORTANCE_NONE) return false
        } else if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) return false
        return true
    }

    private fun showNotificationSetting() {
        // Android O and later open the app's notification settings; earlier versions open the app
        // details screen through a package URI.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra("app_package", "com.ixnevel.quiz")
                putExtra("app_uid", "com.ixnevel.quiz")
                putExtra(Settings.EXTRA_APP_PACKAGE, "com.ixnevel.quiz")
            }
        } else
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.ixnevel.quiz"))
        startActivity(intent)
    }

	companion object {

		fun newInstance() = SettingFragment()

	}

}
