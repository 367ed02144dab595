/*
 * Shows a tabbed ranking screen for one season and one player mode, where each tab is a
 * RankingFragment that loads its ranking when its page is selected. The season comes from the
 * launch intent, or else from the season API, whose first item is taken as the latest. updateView
 * turns the season, the loaded season list and the mode into the adapter's tab list and the action
 * bar text. Changing season opens a new instance of this activity, while the mode button only
 * rebuilds the tabs. Broadcasts named "notification" are passed to the notification fragment for
 * as long as the activity exists.
 */
package com.ixnevel.quiz.ranking

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.ixnevel.quiz.App
import com.ixnevel.quiz.R
import com.ixnevel.quiz.ad.AdBannerFragment
import com.ixnevel.quiz.model.api.request
import com.ixnevel.quiz.notification.NotificationFragment
import com.ixnevel.quiz.player.PlayerMode
import com.ixnevel.quiz.utils.SharedUtils
import kotlinx.android.synthetic.main.action_bar_rankings.*
import kotlinx.android.synthetic.main.activity_rankings.*

class RankingsActivity : AppCompatActivity() {
    // Filled only by loadSeasons, and the first item is the latest season, so it stays empty when
    // a season is passed in.
    private var seasons: List<Season> = emptyList()
    // Set only from the intent; non-null means the screen is pinned to that season.
    private var season: Season? = null
    private var mode: PlayerMode = PlayerMode.SINGLE
    private lateinit var notificationFragment : NotificationFragment
    private lateinit var adapter: RankingFragmentPagerAdapter

    companion object {
        const val KEY_SEASON: String = "key_season"
        const val KEY_MODE: String = "key_mode"
    }

    private val notificationReceiver : BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // データ受け取り
            val message = intent.getStringExtra("message")
            val image = intent.getStringExtra("image")
            val imageId = intent.getIntExtra("imageId", 0)
            notificationFragment.notify(message, image, imageId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rankings)
        setupActionBar()

        // A missing or non-Season extra gives null, which triggers the season request below.
        season = intent.getSerializableExtra(KEY_SEASON) as? Season
        if (intent.hasExtra(KEY_MODE)) {
            // The extra must be a PlayerMode here, because the cast is not a safe cast.
            mode = intent.getSerializableExtra(KEY_MODE) as PlayerMode
        }

        // Created before either branch below, since both updateView and the request callbacks
        // write to it.
        adapter = RankingFragmentPagerAdapter(supportFragmentManager, this)

        if (season == null) {
            loadSeasons()
        } else {
            updateView()
        }
        viewPager.adapter = adapter
        tabLayout.setupWithViewPager(viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Each page change makes the newly shown tab fetch its ranking.
            override fun onPageSelected(position: Int) =
                (adapter.findFragmentByPosition(viewPager, position) as RankingFragment).loadRanking()

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        })
        // Assigned before the receiver is registered, so the lateinit field is set before any
        // broadcast can reach it.
        notificationFragment = supportFragmentManager.findFragmentById(R.id.notificationFragment) as NotificationFragment
        if (SharedUtils.bool(this, "removeAds")) {
            val adBannerFragment = supportFragmentManager.findFragmentById(R.id.adBannerFragment) as AdBannerFragment
            supportFragmentManager
                .beginTransaction()
                .hide(adBannerFragment)
                .commit()
        }
        // Registered as not exported, so only broadcasts from this app arrive; it is matched by
        // the unregister in onDestroy.
        ContextCompat.registerReceiver(this, notificationReceiver, IntentFilter("notification"), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(notificationReceiver)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.clear()
        if (seasons.isNotEmpty()) {
            // The first season is the one shown by default, so only the others become menu items,
            // each using its seasonId as the item id; for example, seasons with ids 5, 4, 3 give
            // items 4 and 3.
            seasons.drop(1).forEach { season ->
                menu.add(0, season.seasonId, 0, season.name)
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Picking item 3 opens a new screen pinned to season 3; no mode extra is sent, so that
        // screen starts in SINGLE.
        seasons.find { it.seasonId == item.itemId }?.let { season ->
            val intent = Intent(this, RankingsActivity::class.java)
            intent.putExtra(KEY_SEASON, season)
            startActivity(intent)
        }
        // The selection is reported as handled even when no season matches the id.
        return true
    }

    fun setModeButtonEnabled(isEnabled: Boolean) {
        // When disabled, the mode toggle wired in setupActionBar cannot be used.
        modeButton.isEnabled = isEnabled
    }

    private fun loadSeasons() {
        // On failure seasons stays empty, the menu stays empty and the view is updated with the
        // fallback ranking.
        App.api.season().request({ entity: SeasonEntity ->
            this.seasons = entity.items.toMutableList()
            invalidateOptionsMenu()
            updateView()
        }, { updateView() })
    }

    private fun updateView() {
        // Only a pinned season goes to the adapter; the loaded latest season is used just for the
        // title and the tab filter.
        season?.let { season ->
            adapter.season = season
        }
        val season = season ?: seasons.firstOrNull()

        // 指定シーズンがあればシーズン対応のランキングのみ、なければ最新シーズンを基準にする
        adapter.rankingTypes = (this.season?.run {
            // A pinned season keeps only season-capable types for the current mode, and drops
            // EXP_SEASON when that season allows multi mode.
            RankingType.values().filter { rankingType ->
                rankingType.mode == mode
                        && rankingType.isSeasonAvailable
                        && !(rankingType == RankingType.EXP_SEASON && isMultiAvailable())
            }
        } ?: seasons.firstOrNull()?.run {
            // Without a pin, the latest season decides whether EXP_SEASON is dropped, and season
            // capability is not checked; if nothing loaded, only WINNINGS is shown.
            RankingType.values().filter { rankingType ->
                rankingType.mode == mode
                        && !(rankingType == RankingType.EXP_SEASON && isMultiAvailable())
            }
        } ?: listOf(RankingType.WINNINGS)
        )
        adapter.notifyDataSetChanged()

        // シーズン名をタイトルに表示する
        if (season != null) {
            titleTextView.text = season.name
            modeImageView.setImageResource(mode.getImageId())
            if (!season.isMultiAvailable()) {
                // Hides the hint about the other mode when the season has no multi mode.
                moreModeTextView.visibility = View.GONE
            }
        }
    }

    private fun setupActionBar() {
        val actionBar = supportActionBar ?: return
        val actionBarView = LayoutInflater.from(this).inflate(R.layout.action_bar_rankings, null)
        actionBar.setDisplayShowTitleEnabled(false) //Activityのタイトルを消す。
        actionBar.customView = actionBarView
        actionBar.setDisplayShowCustomEnabled(true) //表示するカスタムビューをセットする。
        modeButton.setOnClickListener {
            // Does nothing until a season is known, and does nothing for seasons without multi
            // mode.
            val season = season ?: seasons.firstOrNull() ?: return@setOnClickListener
            if (season.isMultiAvailable()) {
                mode = mode.toggled()
                // Rebuilds the tab list, because the ranking types are filtered by mode.
                updateView()
            }
        }
    }
}
