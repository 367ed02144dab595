/*
 * Shows a player's profile in a dialog. After the view is created, it reads the Player, the id,
 * the leader flag and the display modes from its arguments, wires the buttons, then fetches the
 * player from the API and draws it. The player field is the shared state: showView renders it for
 * the current mode and caches the rates that sharing reuses. The follow, block, friend-request and
 * kick-out actions act on that same object and redraw the parts of the view they change. Each
 * network callback first checks isAdded, so a reply that arrives after the dialog is gone does
 * nothing.
 */
package com.ixnevel.quiz.player

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import com.ixnevel.quiz.App
import com.ixnevel.quiz.R
import com.ixnevel.quiz.block.BlockModel
import com.ixnevel.quiz.common.Analytics
import com.ixnevel.quiz.common.BottomSheetFragment
import com.ixnevel.quiz.common.Rank
import com.ixnevel.quiz.friend.request.AddFriendRequestStatus
import com.ixnevel.quiz.model.api.request
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.player.follower.FollowerFragment
import com.ixnevel.quiz.player.follower.FollowerModel
import com.ixnevel.quiz.player.follower.FollowerNotificationSettingFragment
import com.ixnevel.quiz.player.follower.UpdateFollowStatus
import com.ixnevel.quiz.ranking.RankingType
import com.ixnevel.quiz.top.DeepLink
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.utils.abbreviate
import com.ixnevel.quiz.utils.decimal
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.loadDynamicLink
import com.ixnevel.quiz.utils.replace
import com.ixnevel.quiz.utils.setPlayerImage
import com.ixnevel.quiz.utils.shareChooser
import com.ixnevel.quiz.utils.showDialog
import com.ixnevel.quiz.utils.showNetworkErrorDialog
import com.ixnevel.quiz.utils.showOkCancelDialog
import com.ixnevel.quiz.utils.showOkDialog
import com.ixnevel.quiz.utils.showProgressDialog
import com.ixnevel.quiz.utils.startTwitterIntent
import com.ixnevel.quiz.utils.viewCapture
import com.ixnevel.quiz.utils.lifecycleActivity
import kotlinx.android.synthetic.main.dialog_player.*

class PlayerDialogFragment : DialogFragment() {

    // Id read from arguments. It is only consulted when no Player was passed, and 0 (the Bundle
    // default when the key is absent) means there is nothing to load.
    private var playerId = 0
    // Player being shown. It comes either from the arguments or from the first item of the API
    // reply, and it is null until one of those fills it.
    internal var player: Player? = null
    // True only when the id-based factory was called with isLeader set. It gates the kick-out
    // action, together with the player not being the viewer.
    internal var isLeader = false
    // Mode currently drawn. It decides which rating, win and rank fields showView reads and which
    // ranking type a badge tap opens.
    private var mode: PlayerMode = PlayerMode.SINGLE
    // Cycle order for modeButton. When the arguments carry no list, as with the id-based factory,
    // it falls back to SINGLE then MULTI.
    private var modes: List<PlayerMode> = listOf(PlayerMode.SINGLE, PlayerMode.MULTI)

    // share
    private var winRate: Int = 0
    // These share values are written only by showView for the current mode, so the Twitter message
    // uses whatever was last drawn, and all are 0 before the first draw.
    private var gameNum: Int = 0
    private var maxWinnings: Int = 0
    private var correctRate: Int = 0
    // Created fresh on every Facebook button tap, so it is only initialised once that button has
    // been pressed.
    private lateinit var shareDialog: ShareDialog

    // Runs the follow/unfollow request and exposes the resulting status that updateFollow reads
    // afterwards.
    private val followerModel = FollowerModel()
    private val blockModel = BlockModel()

    // Lazy so the id is read on first use, which happens in onViewCreated after player and
    // playerId are taken from the arguments. Touching it earlier would fix the id at 0.
    private val followerFragment: FollowerFragment by lazy {
        FollowerFragment.newInstance(player?.playerId ?: playerId)
    }

    // Same lazy rule as followerFragment. It is also shown from the more menu when the player is
    // being followed.
    internal val followerNotificationSettingFragment: FollowerNotificationSettingFragment by lazy {
        FollowerNotificationSettingFragment.newInstance(player?.playerId ?: playerId)
    }

    // Compares the shown player's id with the integer stored under "playerId" in shared
    // preferences. It returns false when there is no activity or no player yet, so those cases are
    // treated as someone else's profile.
    internal fun isMine(): Boolean {
        return lifecycleActivity?.let { activity ->
            player?.let { player ->
                player.playerId == SharedUtils.integer(activity, "playerId")
            }
        } ?: false
    }

    // Drops the title bar and makes the window background transparent, so only the inflated layout
    // is visible.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_player, container, false)
    }

    // Everything is skipped when arguments are null, and the loading view then never appears. The
    // child fragments must be attached before setupView and loadPlayer so later taps on them find
    // them in place.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { bundle ->
            player = bundle.getSerializable(KEY_PLAYER) as? Player
            playerId = bundle.getInt(KEY_PLAYER_ID)
            isLeader = bundle.getBoolean(KEY_IS_LEADER)
            mode = bundle.getSerializable(KEY_MODE) as PlayerMode
            // Modes travel as strings and are mapped back with PlayerMode.from.
            modes = bundle.getStringArrayList(KEY_MODES)?.map { mode -> PlayerMode.from(mode) } ?: listOf(PlayerMode.SINGLE, PlayerMode.MULTI)
            replace(childFragmentManager, R.id.followerContainer, followerFragment)
            replace(childFragmentManager, R.id.followerNotificationSettingContainer, followerNotificationSettingFragment)
            setupView()
            loadPlayer()
        }
    }

    // Attaches all click listeners once. Each listener reads player and mode at tap time, so later
    // loads and mode switches are picked up without rewiring.
    private fun setupView() {
        lifecycleActivity?.let { activity ->
            loadingView.visibility = View.VISIBLE
            // A friend request is sent only after the user confirms, and only if the dialog is
            // still attached at that moment.
            addFriendButton.setOnClickListener {
                AlertUtils.okCancel(activity, R.string.add_friend, R.string.add_friend_request_message) {
                    if (!isAdded) return@okCancel
                    sendFriendRequest()
                }
            }
            // The badge taps pick the single or multi ranking type from the current mode and pass
            // the player's rank for that type.
            badgeRatingButton.setOnClickListener {
                player?.let { player ->
                    when(mode) {
                        PlayerMode.SINGLE -> {
                            AlertUtils.rankingBadge(this, RankingType.RATING, player.rankRating, isMine().not())
                        }
                        PlayerMode.MULTI -> {
                            AlertUtils.rankingBadge(this, RankingType.RATING_MULTI, player.rankRatingMulti, isMine().not())
                        }
                    }
                }
            }
            badgeWinningsButton.setOnClickListener {
                player?.let { player ->
                    when(mode) {
                        PlayerMode.SINGLE -> {
                            AlertUtils.rankingBadge(this, RankingType.WINNINGS, player.rankWinnings, isMine().not())
                        }
                        PlayerMode.MULTI -> {
                            AlertUtils.rankingBadge(this, RankingType.WINNINGS_MULTI, player.rankWinningsMulti, isMine().not())
                        }
                    }
                }
            }
            badgeMaxWinningsButton.setOnClickListener {
                player?.let { player ->
                    when(mode) {
                        PlayerMode.SINGLE -> {
                            AlertUtils.rankingBadge(this, RankingType.MAX_WINNINGS, player.rankMaxWinnings, isMine().not())
                        }
                        PlayerMode.MULTI -> {
                            AlertUtils.rankingBadge(this, RankingType.MAX_WINNINGS_MULTI, player.rankMaxWinningsMulti, isMine().not())
                        }
                    }
                }
            }
            // This badge is only visible in SINGLE mode, so it always opens the season experience
            // ranking.
            badgeExpSeasonButton.setOnClickListener {
                player?.let { player ->
                    AlertUtils.rankingBadge(this, RankingType.EXP_SEASON, player.rankExpSeason, isMine().not())
                }
            }
            twitterButton.setOnClickListener {
                // Fills the share text with the four cached values plus a link, and passes
                // contentView to startTwitterIntent along with it.
                val message = getString(R.string.share_profile).format(winRate, gameNum, maxWinnings, correctRate, "https://quiz-app.example/link/app")
                startTwitterIntent(this, message, contentView)
                Analytics.share("twitter", "player")
            }
            facebookButton.setOnClickListener {
                shareDialog = ShareDialog(this)
                // Shares a capture of contentView as a photo when the share dialog can show photo
                // content. Otherwise a toast reports the failure.
                if (ShareDialog.canShow(SharePhotoContent::class.java)) {
                    val photo = SharePhoto.Builder().setBitmap(viewCapture(contentView)).build()
                    val content = SharePhotoContent.Builder().addPhoto(photo).build()
                    shareDialog.show(content)
                    Analytics.share("facebook", "player")
                } else {
                    Toast.makeText(activity, R.string.failed_to_launch_facebook, Toast.LENGTH_SHORT).show()
                }
            }
            // Advances to the next mode in modes and wraps at the end: with [SINGLE, MULTI] and
            // mode MULTI, index 1 equals size-1, so it goes back to SINGLE. A list of one mode, or
            // a mode missing from the list, leaves it unchanged.
            modeButton.setOnClickListener {
                val index = modes.indexOf(mode)
                if (modes.size < 2 || index == -1) return@setOnClickListener
                mode = if (index == modes.size - 1) {
                    modes[0]
                } else {
                    modes[index + 1]
                }
                showView()
            }
            followButton.setOnClickListener {
                player?.let { player ->
                    val title = if (player.isBlocking) {
                        R.string.unblock
                    } else if (player.isFollowing) {
                        R.string.unfollow
                    } else {
                        R.string.follow
                    }
                    val message = if (player.isBlocking) {
                        R.string.unblock_confirm
                    } else if (player.isFollowing) {
                        R.string.unfollow_confirm
                    } else {
                        R.string.follow_confirm
                    }
                    // On confirm, a blocked player goes through updateBlock and any other player
                    // goes through updateFollow.
                    showOkCancelDialog(this, title, message, {
                        if (!isAdded) return@showOkCancelDialog
                        if (player.isBlocking) {
                            updateBlock()
                        } else {
                            updateFollow()
                        }
                    })
                }
            }
            // Builds the bottom-sheet menu from the player's state at tap time. Report is always
            // present, block only when not already blocking, notification settings only when
            // following, and kick out only for a leader viewing someone else.
            moreButton.setOnClickListener { button ->
                player?.let { player ->
                    val actions = mutableListOf<BottomSheetFragment.Action>(
                        BottomSheetFragment.Action(R.string.report_player) {
                            if (!isAdded) return@Action
                            showDialog(ReportPlayerFragment.newInstance(player))
                        }
                    )
                    if (player.isBlocking.not()) {
                        actions.add(
                            BottomSheetFragment.Action(R.string.block) {
                                if (!isAdded) return@Action
                                showOkCancelDialog(this, R.string.block, R.string.block_confirm, {
                                    if (!isAdded) return@showOkCancelDialog
                                    updateBlock()
                                })
                            }
                        )
                    }
                    if (player.isFollowing) {
                        actions.add(
                            BottomSheetFragment.Action(R.string.notification_setting) {
                                if (!isAdded) return@Action
                                followerNotificationSettingFragment.show()
                            }
                        )
                    }
                    if (isLeader && isMine().not()) {
                        actions.add(
                            BottomSheetFragment.Action(R.string.kick_out) {
                                if (!isAdded) return@Action
                                showOkCancelDialog(this, R.string.kick_out, R.string.kick_out_player, {
                                    if (!isAdded) return@showOkCancelDialog
                                    kickOut()
                                })
                            }
                        )
                    }
                    val fragment = BottomSheetFragment.newInstance()
                    fragment.setActions(actions)
                    showDialog(fragment)
                }
            }
            // Opens a share chooser for the player's code. The button is only visible on the
            // viewer's own profile.
            copyCodeButton.setOnClickListener {
                showShareChooser()
            }
            // A zero count opens nothing, so an empty list is never shown.
            followCountButton.setOnClickListener {
                player?.let { player ->
                    if (player.followCount == 0) return@setOnClickListener
                    followerFragment.show(FollowerModel.Mode.FOLLOW)
                }
            }
            followerCountButton.setOnClickListener {
                player?.let { player ->
                    if (player.followerCount == 0) return@setOnClickListener
                    followerFragment.show(FollowerModel.Mode.FOLLOWER)
                }
            }
        }
    }

    // Draws player for the current mode. It also writes the share fields, so it must run before
    // the Twitter button reads them. It does nothing while player is null.
    private fun showView() {
        player?.let { player ->
            when (mode) {
                PlayerMode.SINGLE -> {
                    rankImageView.setImageResource(Rank.from(player.rating).imageId)
                    ratingTextView.text = getString(R.string.rating_value).format(player.rating)
                    gameNum = player.winNum + player.loseNum
                    // Integer percent, truncated: 7 wins and 3 losses give gameNum 10 and winRate
                    // 70. 2 wins of 3 give 66.67, which becomes 66. No games gives 0 rather than
                    // dividing by zero.
                    winRate = if (gameNum == 0) 0 else (player.winNum.toFloat() / gameNum.toFloat() * 100f).toInt()
                    maxWinnings = player.maxWinnings
                    val questionNum = player.correctNum + player.wrongNum
                    correctRate = if (questionNum == 0) 0 else (player.correctNum.toFloat() / questionNum.toFloat() * 100f).toInt()
                    // A badge is shown only for ranks 3 or better, and its image comes from that
                    // ranking type for that rank.
                    badgeRatingButton.visibility = if (player.rankRating <= 3) View.VISIBLE else View.GONE
                    badgeWinningsButton.visibility = if (player.rankWinnings <= 3) View.VISIBLE else View.GONE
                    badgeMaxWinningsButton.visibility = if (player.rankMaxWinnings <= 3) View.VISIBLE else View.GONE
                    badgeExpSeasonButton.visibility = if (player.rankExpSeason <= 3) View.VISIBLE else View.GONE
                    if (player.rankRating <= 3) {
                        badgeRatingButton.setBackgroundResource(RankingType.RATING.badgeImageId(player.rankRating))
                    }
                    if (player.rankWinnings <= 3) {
                        badgeWinningsButton.setBackgroundResource(RankingType.WINNINGS.badgeImageId(player.rankWinnings))
                    }
                    if (player.rankMaxWinnings <= 3) {
                        badgeMaxWinningsButton.setBackgroundResource(RankingType.MAX_WINNINGS.badgeImageId(player.rankMaxWinnings))
                    }
                    if (player.rankExpSeason <= 3) {
                        badgeExpSeasonButton.setBackgroundResource(RankingType.EXP_SEASON.badgeImageId(player.rankExpSeason))
                    }
                }
                PlayerMode.MULTI -> {
                    rankImageView.setImageResource(Rank.from(player.ratingMulti).imageId)
                    ratingTextView.text = getString(R.string.rating_value).format(player.ratingMulti)
                    gameNum = player.winNumMulti + player.loseNumMulti
                    winRate = if (gameNum == 0) 0 else (player.winNumMulti.toFloat() / gameNum.toFloat() * 100f).toInt()
                    maxWinnings = player.maxWinningsMulti
                    val questionNum = player.correctNumMulti + player.wrongNumMulti
                    correctRate = if (questionNum == 0) 0 else (player.correctNumMulti.toFloat() / questionNum.toFloat() * 100f).toInt()
                    badgeRatingButton.visibility = if (player.rankRatingMulti <= 3) View.VISIBLE else View.GONE
                    badgeWinningsButton.visibility = if (player.rankWinningsMulti <= 3) View.VISIBLE else View.GONE
                    badgeMaxWinningsButton.visibility = if (player.rankMaxWinningsMulti <= 3) View.VISIBLE else View.GONE
                    // There is no multi version of the season experience ranking, so this badge is
                    // always hidden in MULTI.
                    badgeExpSeasonButton.visibility = View.GONE
                    if (player.rankRatingMulti <= 3) {
                        badgeRatingButton.setBackgroundResource(RankingType.RATING_MULTI.badgeImageId(player.rankRatingMulti))
                    }
                    if (player.rankWinningsMulti <= 3) {
                        badgeWinningsButton.setBackgroundResource(RankingType.WINNINGS_MULTI.badgeImageId(player.rankWinningsMulti))
                    }
                    if (player.rankMaxWinningsMulti <= 3) {
                        badgeMaxWinningsButton.setBackgroundResource(RankingType.MAX_WINNINGS_MULTI.badgeImageId(player.rankMaxWinningsMulti))
                    }
                }
                else -> Unit
            }
            // First successful draw hides the loading spinner that setupView showed.
            loadingView.visibility = View.GONE
            modeButton.setImageResource(mode.getImageId())
            setPlayerImage(playerImageView, player.image)
            playerNameTextView.text = player.name
            // Derived from the truncated winRate so the two always add up to 100. For 66 percent
            // wins, loseRate is 34. With no games both stay 0.
            val loseRate = if (gameNum == 0) 0 else 100 - winRate
            winRateProgressBar.progress = winRate
            winRateTextView.text = getString(R.string.rate).format(winRate)
            loseRateTextView.text = getString(R.string.rate).format(loseRate)
            gameNumTextView.text = gameNum.abbreviate()
            maxWinningsTextView.text = maxWinnings.toString()
            correctRateTextView.text = getString(R.string.rate).format(correctRate)
            // Social and relation controls split by owner: add friend, follow and more appear only
            // for others, while Twitter, Facebook and copy code appear only on the viewer's own
            // profile.
            addFriendButton.visibility = if (isMine().not()) View.VISIBLE else View.GONE
            twitterButton.visibility = if (isMine()) View.VISIBLE else View.GONE
            facebookButton.visibility = if (isMine()) View.VISIBLE else View.GONE
            updateFollowButton(isFollowing = player.isFollowing, isBlocking = player.isBlocking)
            followButton.visibility = if (isMine()) View.GONE else View.VISIBLE
            moreButton.visibility = if (isMine()) View.GONE else View.VISIBLE
            codeTextView.text = player.playerCode
            copyCodeButton.visibility = if (isMine()) View.VISIBLE else View.GONE
            descriptionTextView.text = player.description
            // Hidden only when description is null. An empty description still leaves the view
            // visible.
            descriptionTextView.visibility = if (player.description == null) View.GONE else View.VISIBLE
            followCountTextView.text = player.followCount.decimal()
            followerCountTextView.text = player.followerCount.decimal()
        }
    }

    // Fetches the player by the passed Player's id, or else by playerId. When the id is 0, no
    // request is made and the loading view stays up.
    private fun loadPlayer() {
        when (val id = player?.let { it.playerId } ?: playerId) {
            0 -> Unit
            else -> {
                request(App.api.player(id), { entity ->
                    if (!isAdded) return@request
                    // An empty items list changes nothing. When a Player came in the arguments,
                    // only a few fields are merged into it, so its own statistics are kept.
                    entity.items.firstOrNull()?.let {
                        if (player == null) {
                            player = it
                        } else {
                            mergePlayerToSeasonPlayer(it)
                        }
                        showView()
                    }
                }, {
                    if (!isAdded) return@request
                    // The retry repeats the whole load.
                    showNetworkErrorDialog(this, { loadPlayer() })
                })
            }
        }
    }

    // Sends a friend request for the shown player behind a progress dialog. Each known status gets
    // its own message; any other status just closes the progress dialog.
    internal fun sendFriendRequest() {
        player?.let { player ->
            showProgressDialog(this, R.string.wait_a_moment)
            request(App.api.addFriendRequest(player.playerId, "dummy", "dummy"), { entity ->
                if (!isAdded) return@request
                dismissProgressDialog(this)
                when (entity.friendRequestStatus) {
                    AddFriendRequestStatus.OK -> {
                        showOkDialog(this, R.string.add_friend, R.string.send_friend_request)
                    }
                    AddFriendRequestStatus.DUPLICATED -> {
                        showOkDialog(this, R.string.add_friend, R.string.duplicate_friend_request)
                    }
                    AddFriendRequestStatus.FRIEND -> {
                        showOkDialog(this, R.string.add_friend, R.string.already_friend)
                    }
                    AddFriendRequestStatus.BLOCKING -> {
                        showOkDialog(this, R.string.add_friend, R.string.blocking_player)
                    }
                    AddFriendRequestStatus.BLOCKED -> {
                        showOkDialog(this, R.string.add_friend, R.string.blocked_by_player)
                    }
                    else -> Unit
                }
            }, {
                if (!isAdded) return@request
                dismissProgressDialog(this)
                // The retry sends the same request again.
                showNetworkErrorDialog(this, { sendFriendRequest() })
            })
        }
    }

    // Only acts in MULTI mode when the activity is a MultiGameActivity with a socket manager. In
    // SINGLE mode, or otherwise, nothing happens and the handler is never called.
    internal fun kickOut() {
        player?.let { player ->
            val handler: (Boolean) -> Unit = handler@{
                if (!isAdded) return@handler
                // A true result shows a try-again error and keeps the dialog open. A false result
                // closes the dialog.
                if (it) {
                    showOkDialog(this, R.string.error, R.string.try_again)
                } else {
                    dismiss()
                }
            }
            when (mode) {
                PlayerMode.SINGLE -> Unit
                PlayerMode.MULTI -> {
                    (lifecycleActivity as? MultiGameActivity)?.socketManager?.let { socketManager ->
                        socketManager.kickOut(player.playerId, handler)
                    }
                }
            }
        }
    }

    // Same precedence as the confirmation dialog: blocking, then following, then follow. Text and
    // background are always chosen together.
    private fun updateFollowButton(isFollowing: Boolean, isBlocking: Boolean) {
        followButton.text = getString(
            if (isBlocking) {
                R.string.is_blocking
            } else if (isFollowing) {
                R.string.is_following
            } else {
                R.string.follow
            }
        )
        followButton.setBackgroundResource(
            if (isBlocking) {
                R.drawable.unblock_button
            } else if (isFollowing) {
                R.drawable.unfollow_button
            } else {
                R.drawable.follow_button
            }
        )
    }

    // Copies code, description, follow flag and both counts from the fetched p onto the existing
    // player, which keeps its other fields, including the rates and ranks showView draws.
    private fun mergePlayerToSeasonPlayer(p: Player) {
        player?.let { season ->
            season.playerCode = p.playerCode
            season.description = p.description
            season.is_following = p.is_following
            season.followCount = p.followCount
            season.followerCount = p.followerCount
        }
    }

    // After followerModel reports back, FOLLOW and UNFOLLOW redraw the button and follower count
    // from player's fields. The two blocking outcomes show a message, and other statuses only
    // close the progress dialog.
    internal fun updateFollow() {
        player?.let { player ->
            showProgressDialog(this, R.string.wait_a_moment)
            followerModel.updateFollow(player, {
                if (!isAdded) return@updateFollow
                dismissProgressDialog(this)
                when (followerModel.updateFollowStatus) {
                    UpdateFollowStatus.FOLLOW -> {
                        updateFollowButton(player.isFollowing, player.isBlocking)
                        followerCountTextView.text = player.followerCount.decimal()
                    }
                    UpdateFollowStatus.UNFOLLOW -> {
                        updateFollowButton(player.isFollowing, player.isBlocking)
                        followerCountTextView.text = player.followerCount.decimal()
                    }
                    UpdateFollowStatus.BLOCKING -> {
                        showOkDialog(this, R.string.follow, R.string.blocking_player)
                    }
                    UpdateFollowStatus.BLOCKED -> {
                        showOkDialog(this, R.string.follow, R.string.blocked_by_player)
                    }
                    else -> Unit
                }
            }, {
                if (!isAdded) return@updateFollow
                dismissProgressDialog(this)
                showNetworkErrorDialog(this, { updateFollow() })
            })
        }
    }

    // Needs a player code: with a null code nothing happens, not even the progress dialog. It
    // builds a friend-request deep link for the code and shares a message containing the link and
    // the code.
    internal fun showShareChooser() {
        player?.let { player ->
            player.playerCode?.let { code ->
                showProgressDialog(this, R.string.wait_a_moment)
                loadDynamicLink(this, DeepLink.FRIEND_REQUEST(code), { uri ->
                    if (!isAdded) return@loadDynamicLink
                    dismissProgressDialog(this)
                    val message = getString(R.string.share_player_code).format(uri.toString(), code)
                    // The same formatted text is passed twice, under the tag "player_code".
                    shareChooser(this, message, message, "player_code")
                }, {
                    if (!isAdded) return@loadDynamicLink
                    dismissProgressDialog(this)
                    showNetworkErrorDialog(this, { showShareChooser() })
                })
            }
        }
    }

    // Toggles the block through blockModel, then redraws the follow button and both counts from
    // player. A leader viewing someone else also triggers kickOut after any successful change,
    // which only has an effect in MULTI mode.
    internal fun updateBlock() {
        player?.let { player ->
            showProgressDialog(this, R.string.wait_a_moment)
            blockModel.updateBlock(player, {
                if (!isAdded) return@updateBlock
                dismissProgressDialog(this)
                updateFollowButton(player.isFollowing, player.isBlocking)
                followCountTextView.text = player.followCount.decimal()
                followerCountTextView.text = player.followerCount.decimal()
                if (isLeader && isMine().not()) {
                    kickOut()
                }
            }, {
                if (!isAdded) return@updateBlock
                dismissProgressDialog(this)
                showNetworkErrorDialog(this, { updateBlock() })
            })
        }
    }

    companion object {

        /**
         * Argument keys shared by the factories and onViewCreated. Changing one side alone would
         * make the lookup fall back to a default.
         */
        private const val KEY_PLAYER = "player"
        private const val KEY_PLAYER_ID = "player_id"
        private const val KEY_IS_LEADER = "isLeader"
        private const val KEY_MODE = "mode"
        private const val KEY_MODES = "modes"

        /**
         * For a known Player. playerId is left unset, so it reads as 0, and isLeader reads as
         * false, so kick out is never offered.
         */
        fun newInstance(player: Player, mode: PlayerMode, modes: List<PlayerMode>): PlayerDialogFragment {
            val fragment = PlayerDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_PLAYER, player)
            bundle.putSerializable(KEY_MODE, mode)
            bundle.putStringArrayList(KEY_MODES, ArrayList(modes.map { it.toString() }))
            fragment.arguments = bundle
            return fragment
        }

        /**
         * For an id only. The player is fetched by loadPlayer, and modes is left unset, so the
         * SINGLE then MULTI default applies.
         */
        fun newInstance(playerId: Int, isLeader: Boolean, mode: PlayerMode): PlayerDialogFragment {
            val fragment = PlayerDialogFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_PLAYER_ID, playerId)
            bundle.putBoolean(KEY_IS_LEADER, isLeader)
            bundle.putSerializable(KEY_MODE, mode)
            fragment.arguments = bundle
            return fragment
        }
    }
}
