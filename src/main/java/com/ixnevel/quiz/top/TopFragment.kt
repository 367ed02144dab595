/*
 * The home screen fragment wires its buttons to other activities or dialog fragments, shows the
 * player's locally stored profile values, and refreshes server data each time it resumes.
 * onCreateView builds a BadgeModel and a TopModel from the host activity. onViewCreated hides the
 * three badges and attaches the click listeners. onResume first redraws from stored values through
 * updateView, then runs loadTopData. loadTopData checks Google Play services, calls topModel.load,
 * copies the returned badge counts and then routes to an update, ban or information screen. Every
 * asynchronous callback checks isAdded before it touches the view.
 */
package com.ixnevel.quiz.top

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.makeramen.roundedimageview.RoundedImageView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.archive.ArchiveActivity
import com.ixnevel.quiz.ban.BanActivity
import com.ixnevel.quiz.billing.BillingFragment
import com.ixnevel.quiz.common.GameMode
import com.ixnevel.quiz.common.Rank
import com.ixnevel.quiz.friend.FriendsActivity
import com.ixnevel.quiz.friend.list.AddFriendConfirmDialogFragment
import com.ixnevel.quiz.information.InformationDialogFragment
import com.ixnevel.quiz.item.ItemActivity
import com.ixnevel.quiz.makequiz.MakeQuizActivity
import com.ixnevel.quiz.menu.MenuActivity
import com.ixnevel.quiz.mission.MissionActivity
import com.ixnevel.quiz.model.BadgeModel
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.multigame.free.FreeMatchPolicyFragment
import com.ixnevel.quiz.notification.NotificationDialogFragment
import com.ixnevel.quiz.profile.ProfileActivity
import com.ixnevel.quiz.ranking.RankingsActivity
import com.ixnevel.quiz.update.UpdateActivity
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.replaceFragment
import com.ixnevel.quiz.utils.setPlayerImage
import com.ixnevel.quiz.utils.showDialog
import com.ixnevel.quiz.utils.showNetworkErrorDialog
import com.ixnevel.quiz.utils.showProgressDialog
import com.ixnevel.quiz.utils.decimal
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.utils.lifecycleActivity
import androidx.fragment.app.Fragment
import java.util.Locale
import kotlin.math.max

class TopFragment : Fragment() {
    companion object {
        fun newInstance() = TopFragment()
    }

    /**
     * Both models are assigned in onCreateView only when lifecycleActivity is non-null.
     * loadTopData, friendRequest and the badge methods read them without a check, so they rely on
     * that assignment having happened.
     */
    private lateinit var badgeModel: BadgeModel
    private lateinit var topModel: TopModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_top, container, false)
        lifecycleActivity?.let {
            this.badgeModel = BadgeModel(it)
            this.topModel = TopModel(it)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = lifecycleActivity ?: return

        // Badges start hidden and only appear once a load supplies a non-zero count.
        this.requireView().findViewById<TextView>(R.id.friendBadgeTextView).visibility = TextView.INVISIBLE
        this.requireView().findViewById<TextView>(R.id.notificationBadgeTextView).visibility = TextView.INVISIBLE
        this.requireView().findViewById<TextView>(R.id.missionBadgeTextView).visibility = TextView.INVISIBLE

        this.requireView().findViewById<Button>(R.id.randomMatchButton).setOnClickListener {
            this.replaceFragment(R.id.dialogContainer, SelectModeFragment.newInstance(SelectModeMode.RANDOM))
        }

        this.requireView().findViewById<Button>(R.id.freeMatchButton).setOnClickListener {
            // The launch is wrapped in a lambda so the same code runs either immediately or later
            // from the policy fragment's start button.
            val startGame = {
                val intent = Intent(activity, MultiGameActivity::class.java)
                intent.putExtra("gameMode", GameMode.FREE)
                startActivity(intent)
            }
            // The policy screen is skipped once the player has opted out of it
            val disable = SharedUtils.bool(activity, "disableFreeMatchPolicy")
            if (disable) {
                startGame()
            } else {
                val f = FreeMatchPolicyFragment.newInstance()
                // The policy fragment calls this lambda itself, so the game starts only after the
                // player presses start there.
                f.onClickStartButton = startGame
                this.replaceFragment(R.id.dialogContainer, f)
            }
        }

        this.requireView().findViewById<ImageButton>(R.id.menuButton).setOnClickListener {
            val intent = Intent(activity, MenuActivity::class.java)
            startActivity(intent)
        }

        this.requireView().findViewById<Button>(R.id.profileButton).setOnClickListener {
            val intent = Intent(activity, ProfileActivity::class.java)
            startActivity(intent)
        }

        this.requireView().findViewById<Button>(R.id.rankingButton).setOnClickListener {
            val intent = Intent(activity, RankingsActivity::class.java)
            startActivity(intent)
        }

        this.requireView().findViewById<Button>(R.id.friendButton).setOnClickListener {
            val intent = Intent(activity, FriendsActivity::class.java)
            startActivity(intent)
        }

        this.requireView().findViewById<Button>(R.id.diamondButton).setOnClickListener {
            this.showDialog(BillingFragment.newInstance())
        }

        this.requireView().findViewById<Button>(R.id.buttonButton).setOnClickListener {
            val intent = Intent(activity, ItemActivity::class.java)
            startActivity(intent)
        }

        this.requireView().findViewById<Button>(R.id.archiveButton).setOnClickListener {
            val intent = Intent(activity, ArchiveActivity::class.java)
            startActivity(intent)
        }

        this.requireView().findViewById<Button>(R.id.missionButton).setOnClickListener {
            val intent = Intent(activity, MissionActivity::class.java)
            startActivity(intent)
        }

        this.requireView().findViewById<Button>(R.id.notificationButton).setOnClickListener {
            this.showDialog(NotificationDialogFragment.newInstance())
        }

        this.requireView().findViewById<RelativeLayout>(R.id.playerInfoView).setOnClickListener {
            val playerId = SharedUtils.integer(activity, "playerId")
            // When the stored id is 0 the click does nothing, so no player dialog opens without an
            // id.
            if (playerId != 0) {
                AlertUtils.player(this, playerId)
            }
        }

        this.requireView().findViewById<Button>(R.id.mirrativButton).setOnClickListener {
            this.replaceFragment(R.id.dialogContainer, MirrativFragment.newInstance())
        }

        this.requireView().findViewById<Button>(R.id.makeQuizButton).setOnClickListener {
            val intent = Intent(activity, MakeQuizActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Runs on every return to this screen, including after the activities launched here close.
     * Stored values are drawn first so the screen is filled before the network result arrives.
     */
    override fun onResume() {
        super.onResume()

        this.updateView()
        this.loadTopData()
    }

    fun loadTopData() {
        val activity = lifecycleActivity ?: return
        // The full-screen view stays visible until a successful load finds nothing to route to.
        // Both error paths leave it shown.
        this.requireView().findViewById<RelativeLayout>(R.id.fullScreenView).visibility = RelativeLayout.VISIBLE
        this.showProgressDialog(R.string.loading)
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val status = googleApiAvailability.isGooglePlayServicesAvailable(activity)

        // Without Play services the load is skipped and Google's error dialog is shown. Cancelling
        // that dialog calls loadTopData again, which repeats the check.
        if (status != ConnectionResult.SUCCESS) {
            this.dismissProgressDialog()
            GoogleApiAvailability.getInstance()
                    .showErrorDialogFragment(activity, status, 10001,
                            DialogInterface.OnCancelListener {
                                if (!this.isAdded) return@OnCancelListener
                                this.loadTopData()
                            })
            return
        }

        this.topModel.load({
            // The callback can arrive after the fragment is detached, and requireView would then
            // throw, so the result is dropped.
            if (!this.isAdded) return@load

            this.dismissProgressDialog()
            this.updateView()
            // Friend, request and notification counts are handed to badgeModel, while the mission
            // count is written straight to its view.
            this.badgeModel.friendBadge = this.topModel.friendBadgeNum
            this.badgeModel.friendRequestBadge = this.topModel.friendRequestBadgeNum
            this.badgeModel.notificationBadge = this.topModel.notificationBadgeNum
            this.updateMissionBadge(this.topModel.missionBadgeNum)

            // Only one branch runs, in priority order. For example, if an update is available and
            // the player is also banned, only UpdateActivity starts.
            if (this.topModel.updateAvailable) {
                val intent = Intent(activity, UpdateActivity::class.java)
                startActivity(intent)
            } else if (this.topModel.isBanned) {
                val intent = Intent(activity, BanActivity::class.java)
                startActivity(intent)
            } else if (this.topModel.informationIds.isNotEmpty()) {
                // The dialog receives the whole list of ids at once, and the overlay is left
                // visible behind it.
                val f = InformationDialogFragment.newInstance(this.topModel.informationIds)
                this.replaceFragment(R.id.dialogContainer, f)
            } else {
                this.requireView().findViewById<RelativeLayout>(R.id.fullScreenView).visibility = RelativeLayout.GONE
            }
        }, error@{
            // A failed load keeps the overlay shown, and the retry reruns the whole sequence, Play
            // services check included.
            if (!this.isAdded) return@error

            this.dismissProgressDialog()
            this.showNetworkErrorDialog { this.loadTopData() }
        })
    }

    fun updateFriendBadge() {
        if (!this.isAdded) return
        // The badge shows the sum of both counts. For example, 2 friend badges plus 3 requests
        // displays "5".
        val badge = this.badgeModel.friendBadge + this.badgeModel.friendRequestBadge
        this.requireView().findViewById<TextView>(R.id.friendBadgeTextView).visibility =
                if (badge == 0) TextView.INVISIBLE else TextView.VISIBLE
        this.requireView().findViewById<TextView>(R.id.friendBadgeTextView).text = badge.toString()
    }

    fun updateNotificationBadge() {
        if (!this.isAdded) return
        val badge = this.badgeModel.notificationBadge
        this.requireView().findViewById<TextView>(R.id.notificationBadgeTextView).visibility =
                if (badge == 0) TextView.INVISIBLE else TextView.VISIBLE
        this.requireView().findViewById<TextView>(R.id.notificationBadgeTextView).text = badge.toString()
    }

    /**
     * Unlike the other two badge methods, the count comes in as a parameter instead of from
     * badgeModel.
     */
    fun updateMissionBadge(badge: Int) {
        if (!this.isAdded) return
        this.requireView().findViewById<TextView>(R.id.missionBadgeTextView).visibility =
                if (badge == 0) TextView.INVISIBLE else TextView.VISIBLE
        this.requireView().findViewById<TextView>(R.id.missionBadgeTextView).text = badge.toString()
    }

    /**
     * Rereads the stored "diamonds" value, defaulting to 0, and applies the same formatting as the
     * last step of updateView.
     */
    fun updateDiamond() {
        if (!this.isAdded) return
        val activity = lifecycleActivity ?: return
        this.requireView().findViewById<TextView>(R.id.diamondNumText).text =
                decimal(SharedUtils.integer(activity, "diamonds",
                        0))
    }

    /**
     * Looks up a player by code and asks for confirmation with the returned player. On failure the
     * retry dialog sends the same code again.
     */
    fun friendRequest(code: String) {
        this.topModel.friendRequest(code, { player ->
            if (!this.isAdded) return@friendRequest

            this.showDialog(AddFriendConfirmDialogFragment.newInstance(player))
        }, error@{
            if (!this.isAdded) return@error

            this.showNetworkErrorDialog { this.friendRequest(code) }
        })
    }

    private fun updateView() {
        // Draws only from locally stored values. It is called from onResume and again after a
        // successful load, so values the load stored become visible.
        val activity = lifecycleActivity ?: return

        val icon = this.requireView().findViewById<RoundedImageView>(R.id.profileImage)
        icon.setPlayerImage()

        val name = this.requireView().findViewById<TextView>(R.id.playerNameText)
        // Falls back to the empty string resource when no name is stored.
        name.text = SharedUtils.string(activity, "playerName") ?: getString(R.string.empty)

        // The level defaults to 1, and Locale.US keeps the number formatting independent of the
        // device locale.
        val level = SharedUtils.integer(activity, "playerLevel", 1)
        this.requireView().findViewById<TextView>(R.id.playerLvText).text = String.format(Locale.US,
                getString(R.string.level), level)

        val rating = SharedUtils.integer(activity, "playerRating")
        val ratingMulti = SharedUtils.integer(activity, "playerRatingMulti")
        // The rank icon uses the higher of the two ratings. For example, ratings of 1500 and 1800
        // give Rank.from(1800).
        val rank = Rank.from(max(rating, ratingMulti))
        this.requireView().findViewById<ImageView>(R.id.playerRankImageView).setImageResource(rank.imageId)

        this.requireView().findViewById<TextView>(R.id.diamondNumText).text =
                decimal(SharedUtils.integer(activity, "diamonds",
                        0))
    }
}
