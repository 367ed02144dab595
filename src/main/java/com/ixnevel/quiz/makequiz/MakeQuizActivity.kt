/*
 * Hosts the quiz-making screens in one container. On a fresh start it opens AddMakeQuizFragment
 * for an ArchiveQuizEntity passed in the Intent, or otherwise the quiz list. It relays local
 * "notification" broadcasts to a NotificationFragment declared in the layout, and it hides the ad
 * banner when the stored removeAds flag is set. The shared add button and each back-stack change
 * act according to whichever fragment is currently in makeQuizContainer. The receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.ixnevel.quiz.makequiz

import android.content.BroadcastReceiver
import androidx.appcompat.app.AppCompatActivity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.ixnevel.quiz.R
import com.ixnevel.quiz.ad.AdBannerFragment
import com.ixnevel.quiz.archive.quiz.ArchiveQuizEntity
import com.ixnevel.quiz.databinding.ActivityMakeQuizBinding
import com.ixnevel.quiz.makequiz.addmakequiz.AddMakeQuizFragment
import com.ixnevel.quiz.makequiz.makequiz.MakeQuizFragment
import com.ixnevel.quiz.makequiz.makequizlist.EditMakeQuizListFragment
import com.ixnevel.quiz.makequiz.makequizlist.EditMakeQuizListViewModel
import com.ixnevel.quiz.makequiz.makequizlist.MakeQuizListFragment
import com.ixnevel.quiz.notification.NotificationFragment
import com.ixnevel.quiz.utils.replace
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.utils.showDialog
import dagger.hilt.android.AndroidEntryPoint

/**
 * This is the Hilt Gradle-plugin form: the generated Hilt_MakeQuizActivity base extends
 * AppCompatActivity.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MakeQuizActivity : Hilt_MakeQuizActivity() {

    companion object {
        const val ARG_AMEND_QUIZ = "amendQuiz"
    }

    lateinit var binding: ActivityMakeQuizBinding
    /**
     * It is assigned in onCreate before the receiver is registered, so onReceive never reads it
     * uninitialized.
     */
    private lateinit var notificationFragment: NotificationFragment

    private val notificationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val message = intent.getStringExtra("message")
            val imageUrl: String? = intent.getStringExtra("image")
            // A missing imageId becomes 0, and message and image are null when their extras are
            // absent.
            val imageId: Int = intent.getIntExtra("imageId", 0)
            notificationFragment.notify(
                message,
                imageUrl,
                imageId,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMakeQuizBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.elevation = 0f

        // This is a hard cast, so it throws if the layout has no NotificationFragment under this
        // id.
        val notificationFragment: NotificationFragment =
            supportFragmentManager.findFragmentById(R.id.notificationFragment) as NotificationFragment
        this.notificationFragment = notificationFragment

        // This runs only on first creation; after recreation the FragmentManager restores the
        // container, and replacing it again would discard that state. An amend extra that is
        // absent or is not an ArchiveQuizEntity makes the safe cast yield null, which leads to the
        // list.
        if (savedInstanceState == null) {
            (intent.getSerializableExtra(ARG_AMEND_QUIZ) as? ArchiveQuizEntity)?.let {
                supportFragmentManager.replace(
                    R.id.makeQuizContainer,
                    AddMakeQuizFragment.newInstance(it)
                )
            } ?: supportFragmentManager.replace(
                R.id.makeQuizContainer,
                MakeQuizListFragment.newInstance()
            )
        }

        // The banner fragment is hidden, not removed, and the cast throws if the layout lacks an
        // AdBannerFragment.
        if (SharedUtils.bool(this, "removeAds")) {
            (supportFragmentManager.findFragmentById(R.id.adBannerFragment) as AdBannerFragment)
                .run {
                    supportFragmentManager
                        .beginTransaction()
                        .hide(this)
                        .commit()
                }
        }

        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, and this registration
        // must stay paired with the unregister call in onDestroy.
        ContextCompat.registerReceiver(
            this,
            notificationReceiver,
            IntentFilter("notification"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // The two when blocks check the container separately. The list opens the add dialog in ADD
        // mode, MakeQuizFragment shows its add view, and any other fragment does nothing.
        binding.addQuizButton.setOnClickListener {
            when (val fragment = supportFragmentManager.findFragmentById(R.id.makeQuizContainer)) {
                is MakeQuizListFragment ->
                    showDialog(
                        EditMakeQuizListFragment.newInstance(
                            EditMakeQuizListViewModel.Mode.ADD
                        )
                    )
            }
            when (val fragment = supportFragmentManager.findFragmentById(R.id.makeQuizContainer)) {
                is MakeQuizFragment ->
                    fragment.showAddMakeQuiz()
            }
        }
        // This runs after every back-stack change, so whichever fragment is back on top gets its
        // menu again. The list also resets the title and refreshes its view, while
        // MakeQuizFragment brings back the add button.
        supportFragmentManager.addOnBackStackChangedListener {
            when (val fragment = supportFragmentManager.findFragmentById(R.id.makeQuizContainer)) {
                is MakeQuizListFragment -> {
                    this.title = this.getString(R.string.make_quiz)
                    fragment.run {
                        setMenuVisibility(true)
                        updateView()
                    }
                }
            }
            when (val fragment = supportFragmentManager.findFragmentById(R.id.makeQuizContainer)) {
                is MakeQuizFragment -> {
                    fragment.setMenuVisibility(true)
                    binding.addQuizButton.show()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in onCreate so the receiver does not outlive the activity.
        unregisterReceiver(notificationReceiver)
    }
}
