/*
 * Runs the archive screen: a tabbed ViewPager that starts with QuizHistoryFragment and
 * QuizFavoriteFragment pages and gains a QuizApprovedFragment page only after QuizApprovedModel
 * loads a non-empty result. onCreate builds the adapter, makes each selected page reload its data
 * and set the title, then starts the approved load, whose success callback swaps in a new fragment
 * list. It hides the banner ad fragment when the "removeAds" flag is set. It also forwards
 * "notification" broadcasts to the layout's NotificationFragment between registering in onCreate
 * and unregistering in onDestroy.
 */
package com.ixnevel.quiz.archive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ixnevel.quiz.R
import com.ixnevel.quiz.ad.AdBannerFragment
import com.ixnevel.quiz.archive.approved.QuizApprovedFragment
import com.ixnevel.quiz.archive.approved.QuizApprovedModel
import com.ixnevel.quiz.archive.favorite.QuizFavoriteFragment
import com.ixnevel.quiz.archive.history.QuizHistoryFragment
import com.ixnevel.quiz.makequiz.MakeQuizActivity
import com.ixnevel.quiz.notification.NotificationFragment
import com.ixnevel.quiz.utils.SharedUtils

class ArchiveActivity : AppCompatActivity() {
    private lateinit var adapter: ArchiveFragmentPagerAdapter

    private lateinit var quizApprovedModel: QuizApprovedModel

    private lateinit var notificationFragment: NotificationFragment

    /**
     * Index of the most recently selected page, set in onPageSelected; it stays 0 until the first
     * selection event arrives.
     */
    var currentPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_archive)

        val fm = supportFragmentManager
        adapter = ArchiveFragmentPagerAdapter(fm, this).apply {
            fragments = listOf(QuizHistoryFragment.newInstance(), QuizFavoriteFragment.newInstance())
        }

        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}

            override fun onPageSelected(position: Int) {
                currentPosition = position
                // The pager's own fragment for this position is looked up rather than
                // adapter.fragments[position], because FragmentPagerAdapter keeps reusing the
                // instance it first created for a position even after the list is replaced.
                val fragment = adapter.findFragmentByPosition(findViewById(R.id.viewPager), position)
                (fragment as? QuizHistoryFragment)?.run {
                    loadQuizHistory()
                    setTitle()
                }
                (fragment as? QuizFavoriteFragment)?.run {
                    loadQuizFavorite()
                    setTitle()
                }
                (fragment as? QuizApprovedFragment)?.run {
                    loadQuizApproved()
                    setTitle()
                }
            }

            override fun onPageScrollStateChanged(p0: Int) {}
        })
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById(R.id.viewPager))

        // Assigned before the receiver is registered, because onReceive calls this field.
        notificationFragment = fm.findFragmentById(R.id.notificationFragment) as NotificationFragment
        quizApprovedModel = QuizApprovedModel()
        // On success this rebuilds the pager's pages, so the approved tab can appear after the
        // first two are already shown.
        loadQuizApproved()

        if (SharedUtils.bool(this, "removeAds")) {
            val adFragment = fm.findFragmentById(R.id.adBannerFragment) as AdBannerFragment
            fm.beginTransaction().hide(adFragment).commit()
        }

        // RECEIVER_NOT_EXPORTED keeps other apps from delivering to this receiver; the matching
        // unregister is in onDestroy.
        ContextCompat.registerReceiver(this, notificationReceiver, IntentFilter("notification"),
                ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroy() {
        super.onDestroy()

        unregisterReceiver(notificationReceiver)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_archive, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Returning true consumes the click; any other item falls through to the superclass.
            R.id.addQuizAction -> {
                startActivity(Intent(this, MakeQuizActivity::class.java))
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra arrives as null for the strings and as 0 for imageId.
            val message = intent.getStringExtra("message")
            val imageUrl = intent.getStringExtra("image")
            val imageId = intent.getIntExtra("imageId", 0)
            notificationFragment.notify(message, imageUrl, imageId)
        }
    }

    private fun loadQuizApproved(){
        quizApprovedModel.load(0, object : QuizApprovedModel.OnLoadListener {
            override fun onSuccess() {
                // The load can finish after the activity is gone, and touching the adapter and its
                // fragment manager then must be avoided.
                if (isDestroyed) return

                // New instances are built for every slot, but the adapter keeps the fragments it
                // already holds for positions 0 and 1, so only a new position 2 takes its fresh
                // instance. With a non-empty result the count becomes 3 and a third tab titled
                // "approved" appears; with an empty result it stays at 2.
                val fragments = ArrayList<Fragment>()
                fragments.add(QuizHistoryFragment.newInstance())
                fragments.add(QuizFavoriteFragment.newInstance())
                if (quizApprovedModel.items.isNotEmpty()) {
                    fragments.add(QuizApprovedFragment.newInstance())
                }
                adapter.fragments = fragments
                // Makes the pager reread getCount, and the TabLayout linked to it rebuilds its
                // tabs.
                adapter.notifyDataSetChanged()
            }

            override fun onError() {}
        })
    }
}
