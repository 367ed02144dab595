/*
 * Registers or signs in the player, uploads locally stored data the server does not have yet, then
 * fetches the top-screen data into shared preferences and the public badge and flag fields. load
 * makes one request per call and calls itself again after each successful step, so a single call
 * from outside ends in the top request or in onError. The public fields change only inside request
 * callbacks, so callers should read them from onSuccess. friendRequest and fbInstanceId are
 * separate lookups that do not touch this state.
 */
package com.ixnevel.quiz.top

import android.content.Context
import android.os.Build
import android.os.Handler
import android.provider.Settings
import com.google.firebase.installations.FirebaseInstallations
import com.ixnevel.quiz.App
import com.ixnevel.quiz.common.Analytics
import com.ixnevel.quiz.config.Config
import com.ixnevel.quiz.model.api.request
import com.ixnevel.quiz.notification.Notification
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.utils.SharedUtils
import java.security.SecureRandom
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

class TopModel(private val context: Context) {

    var isBanned = false
    var isTampered = false
    var updateAvailable = false
    var informationIds: List<Int> = listOf()
    /**
     * The four badge counts and the flags above keep their previous values until a top request
     * succeeds.
     */
    var missionBadgeNum = 0
    var notificationBadgeNum = 0
    var friendBadgeNum = 0
    var friendRequestBadgeNum = 0
    private var isAttested = false
    private var attestReqNum = 0
    private val random = SecureRandom()
    private val attestMaxReqNum = 5
    private val attestRetryHandler =  Handler()

    // Pending local data is exported step by step; each step reloads until nothing is left, then the top data is fetched.
    fun load(onSuccess: () -> Unit = {}, onError: () -> Unit = {}) {
        // The same ANDROID_ID value is sent to refreshToken, top and addPlayer.
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // A player counts as registered only when a non-zero id and a code are both stored;
        // otherwise the else branch registers a new player.
        if (SharedUtils.integer(context, "playerId") != 0 && SharedUtils.string(context, "playerCode") != null) {
            // Tokens are obtained first; once refreshToken is stored, the reloaded call passes
            // this check and moves on to the export steps.
            if (SharedUtils.string(context, "refreshToken") == null) {
                val playerId = SharedUtils.integer(context, "playerId")
                request(
                    App.api.refreshToken("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", androidId, playerId, "dummy", "dummy"),
                    { res ->
                        res.accessToken?.let { SharedUtils.setString(context, it, "accessToken") }
                        res.refreshToken?.let { SharedUtils.setString(context, it, "refreshToken") }
                        load(onSuccess, onError)
                    },
                    { onError() }
                )
                return
            }
            // Exports run in a fixed order: buttons, stamps, then player config. Each key is
            // removed or flagged only on success, so a failed step is tried again on the next
            // load.
            SharedUtils.strings(context, "getButtons")?.let {
                request(
                    App.api.exportButton(it, "dummy", "dummy"),
                    {
                        SharedUtils.remove(context, "getButtons")
                        load(onSuccess, onError)
                    },
                    { onError() }
                )
                return
            }
            SharedUtils.strings(context, "stamps")?.let {
                // When no stamp selection is stored, Config.DEFAULT_STAMPS is sent with the
                // stamps.
                val selectedStamps = SharedUtils.strings(context, "selectedStamps") ?: Config.DEFAULT_STAMPS
                request(
                    App.api.exportStamp(it, selectedStamps, "dummy", "dummy"),
                    {
                        SharedUtils.remove(context, "stamps")
                        load(onSuccess, onError)
                    },
                    { onError() }
                )
                return
            }
            if (!SharedUtils.bool(context, "didExportPlayerConfig")) {
                // contains separates an unset key from a stored zero, so unset values go to the
                // server as null rather than 0.
                val totalDiamond = if (SharedUtils.contains(context, "diamonds")) SharedUtils.integer(context, "diamonds") else null
                val maxQuizHistoryNum = if (SharedUtils.contains(context, "maxQuizHistoryNum")) SharedUtils.integer(context, "maxQuizHistoryNum") else null
                val maxQuizFavoriteNum = if (SharedUtils.contains(context, "maxQuizFavoriteNum")) SharedUtils.integer(context, "maxQuizFavoriteNum") else null
                request(
                    App.api.exportPlayerConfig(totalDiamond, maxQuizHistoryNum, maxQuizFavoriteNum, "dummy", "dummy"),
                    {
                        // A flag is set instead of removing the keys, so the stored diamond and
                        // quiz limits stay readable locally.
                        SharedUtils.setBool(context, true, "didExportPlayerConfig")
                        load(onSuccess, onError)
                    },
                    { onError() }
                )
                return
            }
            // The attestation counter is reset before every top request.
            attestReqNum = 0
            request(
                App.api.top(androidId, "android", 5),
                { res ->
                    updateSharedPreference(res)
                    friendBadgeNum = res.friends?.unreadNum ?: 0
                    friendRequestBadgeNum = res.friendRequests?.total ?: 0
                    // A null notification list leaves the previous notification badge count
                    // unchanged.
                    setNotificationBadgeNum(res.notifications?.items)
                    setUpdateAvailable(res.settings)
                    isBanned = res.isBanned
                    // For information items with ids 3 and 7 this gives [3, 7]; a missing list
                    // gives an empty list.
                    informationIds = res.informations?.items?.map { it.informationId } ?: listOf()
                    missionBadgeNum = res.doneMissionNum
                    onSuccess()
                },
                { onError() }
            )
        } else {
            // Registration waits for the Firebase installation id, and a failure to get it goes to
            // onError.
            FirebaseInstallations.getInstance().id.addOnSuccessListener { instanceId ->
                val osVersion = Build.VERSION.RELEASE
                val model = Build.MODEL
                request(
                    App.api.addPlayer(instanceId, "Android", osVersion, model, androidId, "dummy", "dummy"),
                    { res ->
                        if (res.isBanned) {
                            isBanned = true
                            onSuccess()
                        }
                        res.item?.let { player ->
                            SharedUtils.setInteger(context, player.playerId, "playerId")
                            SharedUtils.setString(context, player.playerCode, "playerCode")
                            // A new player has nothing to export, so the config export step is
                            // marked done in advance.
                            SharedUtils.setBool(context, true, "didExportPlayerConfig")
                            SharedUtils.setString(context, res.accessToken!!, "accessToken")
                            SharedUtils.setString(context, res.refreshToken!!, "refreshToken")
                            // The recursive call now takes the registered branch, skips the token
                            // step because refreshToken is stored, and runs the exports and the
                            // top request.
                            load(onSuccess, onError)
                            App.app.updateFbToken()
                        }
                    },
                    { onError() }
                )
            }.addOnFailureListener {
                onError()
            }
        }
    }

    fun friendRequest(code: String, onSuccess: (Player) -> Unit, onError: () -> Unit) {
        request(
            App.api.player(code),
            { res ->
                res.items.firstOrNull()?.let {
                    onSuccess(it)
                }
            },
            { onError() }
        )
    }

    private fun setNotificationBadgeNum(notifications: List<Notification>?) {
        notifications ?: return
        // With a stored lastNotifiedDate and three notifications, of which two were created
        // strictly after it, the count is 2. A notification created at exactly that time is not
        // counted, and with no stored date all three count.
        notificationBadgeNum = SharedUtils.date(context, "lastNotifiedDate")?.let { lastNotifiedDate ->
            notifications.count { it.createdAt.after(lastNotifiedDate) }
        } ?: notifications.size
    }

    // Versions are compared group by group, with missing groups counted as zero.
    private fun setUpdateAvailable(response: SettingResponse?) {
        val minVersion = response?.minVersion
        if (minVersion != null) {
            // A minVersion of "2.8.0" is newer than "2.7.8", so an update is flagged. When
            // minVersion is null, the previous value is kept.
            updateAvailable = compareVersions("2.7.8", minVersion) < 0
        }
    }

    private fun compareVersions(a: String, b: String): Int {
        // Each dot-separated group must parse as an integer, because toInt throws otherwise.
        // Groups compare as numbers, so "2.10" is newer than "2.9", and "2.7" equals "2.7.0"
        // because the missing group counts as zero.
        val x = a.split(".").map { it.toInt() }
        val y = b.split(".").map { it.toInt() }
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }

    private fun updateSharedPreference(res: TopResponse) {
        with (res.player) {
            SharedUtils.setString(context, playerCode, "playerCode")
            SharedUtils.setString(context, name, "playerName")
            // A null description is stored as an empty string and a null image as "empty.png", so
            // readers of these keys always find a value.
            SharedUtils.setString(context, description ?: "", "playerDescription")
            SharedUtils.setString(context, image ?: "empty.png", "playerImage")
            SharedUtils.setString(context, buttonImage, "currentButton")
            SharedUtils.setInteger(context, level, "playerLevel")
            SharedUtils.setInteger(context, exp, "playerExp")
            SharedUtils.setInteger(context, rating, "playerRating")
            SharedUtils.setInteger(context, ratingMulti, "playerRatingMulti")
        }
        SharedUtils.setStrings(context, res.selectedStamps, "selectedStamps")
        SharedUtils.setInteger(context, res.diamondNum, "diamonds")
        SharedUtils.setInteger(context, res.paidDiamond, "paidDiamond")
        SharedUtils.setInteger(context, res.freeDiamond, "freeDiamond")
        SharedUtils.setInteger(context, res.maxQuizHistoryNum, "maxQuizHistoryNum")
        SharedUtils.setInteger(context, res.maxQuizFavoriteNum, "maxQuizFavoriteNum")
        // On the first top load of each local calendar day, or when no date is stored yet, today
        // is recorded and the done daily mission ids are cleared. Later loads on the same day
        // leave them alone.
        val lastPlayDate = SharedUtils.date(context, "lastPlayDate")
        if (lastPlayDate == null || !isToday(lastPlayDate)) {
            SharedUtils.setDate(context, Date(), "lastPlayDate")
            SharedUtils.remove(context, "doneDailyMissionIds")
        }
        Analytics.setProperty(Analytics.Property.LEVEL, res.player.level.toString())
        Analytics.setProperty(Analytics.Property.RATING, res.player.rating.toString())
        Analytics.setProperty(Analytics.Property.RATING_MULTI, res.player.ratingMulti.toString())
    }

    private fun isToday(date: Date?): Boolean {
        date ?: return false
        // Both the stored instant and LocalDate.now() use the system default zone, so "today"
        // follows the device's local date.
        return Instant.ofEpochMilli(date.time).atZone(ZoneId.systemDefault()).toLocalDate().isEqual(LocalDate.now())
    }

    /**
     * Turns the Firebase installation id Task into a suspend call that returns the id, or throws
     * the exception the Task failed with.
     */
    suspend fun fbInstanceId(): String = suspendCoroutine { continuation ->
        val instanceId = FirebaseInstallations.getInstance()
        instanceId.id
            .addOnSuccessListener {
                continuation.resume(it)
            }
            .addOnFailureListener {
                continuation.resumeWithException(it)
            }
    }
}
