/*
 * Shows one archived quiz. The launching Intent supplies the quiz id, which is passed to
 * QuizFragment, and the answer text, which becomes the window title. Broadcasts with the
 * "notification" action are forwarded to the layout's NotificationFragment. The receiver is
 * registered at the end of onCreate and unregistered in onDestroy.
 */
package com.ixnevel.quiz.archive.quiz

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.ixnevel.quiz.R
import com.ixnevel.quiz.ad.AdBannerFragment
import com.ixnevel.quiz.notification.NotificationFragment
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.utils.replace

class ArchiveQuizActivity : FragmentActivity() {

    companion object {
        const val KEY_QUIZ_ID = "key_quiz_id"
        const val KEY_ANSWER = "key_answer"
    }

    private lateinit var notificationFragment: NotificationFragment

    /**
     * Depends on notificationFragment, which onCreate assigns before registering this receiver; a
     * missing imageId extra becomes 0.
     */
    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val message = intent.getStringExtra("message")
            val image = intent.getStringExtra("image")
            val imageId = intent.getIntExtra("imageId", 0)
            notificationFragment.notify(message, image, imageId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_archive_quiz)

        val intent = intent
        title = intent.getStringExtra(KEY_ANSWER)

        // On recreation the restored QuizFragment is kept rather than rebuilt; a missing quiz id
        // becomes 0.
        if (savedInstanceState == null) {
            val id = intent.getIntExtra(KEY_QUIZ_ID, 0)
            val quizFragment = QuizFragment.newInstance(id)

            supportFragmentManager.replace(R.id.archiveQuizContainer, quizFragment)
        }

        val notificationFragment = supportFragmentManager.findFragmentById(R.id.notificationFragment)
        this.notificationFragment = notificationFragment as NotificationFragment

        // When the removeAds flag is set, the banner fragment stays attached but is hidden.
        if (SharedUtils.bool(this, "removeAds")) {
            val adBannerFragment = supportFragmentManager.findFragmentById(R.id.adBannerFragment) as AdBannerFragment
            supportFragmentManager.beginTransaction()
                    .hide(adBannerFragment).commit()
        }

        // Not exported, so only this app's own broadcasts reach the receiver.
        ContextCompat.registerReceiver(this, notificationReceiver, IntentFilter("notification"),
                ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(notificationReceiver)
    }

}
