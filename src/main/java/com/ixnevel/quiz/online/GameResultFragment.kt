/*
 * Shows the end-of-match screen of an online game: the result text, both players' names, ranks,
 * scores and win-streak labels, a nested detail fragment, share buttons and a stamp panel.
 * onCreateView pulls the result from the hosting OnlineActivity's socket manager, installs this
 * fragment's socket callback and creates the detail fragment and StampModel. onViewCreated then
 * fills the views and wires the listeners, so those two fields must exist before setupView runs.
 * Delayed work goes through Handlers and animations kept in lists so onDestroy can cancel them,
 * and each delayed or socket-driven block checks isAdded first. Stamps flow both ways: a tap sends
 * one through the socket manager and shows a bubble, and the opponent's stamps arrive through the
 * callback and show the same bubble.
 */
package com.ixnevel.quiz.online

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.daimajia.androidanimations.library.BaseViewAnimator
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareMediaContent
import com.facebook.share.model.SharePhoto
import com.facebook.share.widget.ShareDialog
import com.nineoldandroids.animation.ObjectAnimator
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.Analytics
import com.ixnevel.quiz.common.GameResultDetailFragment
import com.ixnevel.quiz.common.Rank
import com.ixnevel.quiz.item.stamp.Stamp
import com.ixnevel.quiz.item.stamp.StampModel
import com.ixnevel.quiz.model.sound.Sound
import com.ixnevel.quiz.model.sound.SoundManager
import com.ixnevel.quiz.multigame.game.MultiGameStampLeftView
import com.ixnevel.quiz.multigame.game.MultiGameStampRightView
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.ReviewUtils
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.utils.appear
import com.ixnevel.quiz.utils.fadeOut
import com.ixnevel.quiz.utils.onEnd
import com.ixnevel.quiz.utils.replaceFragment
import com.ixnevel.quiz.utils.setPlayerImage
import com.ixnevel.quiz.utils.viewCapture
import com.ixnevel.quiz.utils.startTwitterIntent
import com.ixnevel.quiz.utils.lifecycleActivity

import kotlinx.android.synthetic.main.fragment_game_result.*

import java.util.Locale
import java.util.Random

class GameResultFragment : Fragment() {

    /**
     * Format string picked by setupView from the match result; the Twitter button fills it with
     * the opponent's name and the share URL.
     */
    private lateinit var shareMessage: String
    /**
     * Copies taken at the end of setupView; stamp taps and incoming stamps read them and do
     * nothing while they are null.
     */
    internal var player: Player? = null
    internal var opponent: Player? = null

    /**
     * Assigned only in onCreateView, and only when the host is OnlineActivity and a result exists;
     * setupStampView and the stamp buttons read it.
     */
    internal lateinit var stampModel: StampModel
    private lateinit var gameResultDetailFragment: GameResultDetailFragment
    /**
     * Set when onCreate sees saved state, so onDestroy skips the disconnect and cleanup for an
     * instance whose activity is already being finished.
     */
    private var isSavedInstance = false
    /**
     * Slide animations of the stamp panel, stopped and cleared in onDestroy.
     */
    private var animations: MutableList<YoYo.YoYoString> = mutableListOf()
    private val stampAnimations: MutableList<YoYo.YoYoString> = mutableListOf()
    /**
     * Created on each Facebook share and fed by onActivityResult; null until the first share.
     */
    private var callbackManager: CallbackManager? = null
    private lateinit var shareDialog: ShareDialog
    /**
     * Every Handler that posts delayed work is kept here so onDestroy can drop its pending
     * callbacks.
     */
    private val handlers: MutableList<Handler> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A restored instance has no live match data, so the activity is finished and the opening
        // music is not started.
        if (savedInstanceState != null) {
            isSavedInstance = true
            lifecycleActivity?.finish()
            return
        }

        SoundManager.playBgm(lifecycleActivity?.applicationContext, Sound.OPENING)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_game_result, container, false)

        (lifecycleActivity as? OnlineActivity)?.let { activity ->
            val entity = activity.socketManager.result?.copy() ?: return@let
            // Reached only when the socket manager holds a result; otherwise the block returns
            // early and the detail fragment and stampModel stay uninitialized.
            activity.socketManager.socketManagerCallback = socketManagerCallback
            gameResultDetailFragment = GameResultDetailFragment.newInstance(entity)
            // The detail fragment is attached now but only shown 1000 ms later, from setupView.
            replaceFragment(R.id.detailContainer, gameResultDetailFragment)
            stampModel = StampModel(activity)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Matches onCreate: a restored instance is being finished, so no views are filled and no
        // listeners are set.
        if (savedInstanceState != null) {
            return
        }

        setupView()
        setOnClickListener()
    }

    override fun onDestroy() {
        super.onDestroy()

        val activity = lifecycleActivity as? OnlineActivity

        if (isSavedInstance || activity == null) {
            return
        }

        // The callback is cleared before disconnecting so socket events no longer reach this
        // fragment during teardown.
        activity.socketManager.socketManagerCallback = null
        activity.socketManager.disconnect()
        activity.showInterstitial()
        // Stopping animations and removing pending callbacks keeps late blocks from touching this
        // fragment's views after destruction.
        animations.forEach { it.stop(true) }
        animations.clear()
        stampAnimations.forEach { it.stop(true) }
        stampAnimations.clear()
        handlers.forEach { it.removeCallbacksAndMessages(null) }
        handlers.clear()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Lets the share dialog's callback, registered in shareToFacebook, receive its success,
        // cancel or error result.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only the first result is checked, since a single permission is requested; a denial does
        // nothing.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            && requestCode == REQUEST_CODE_WRITE_EXTERNAL_STORAGE_FACEBOOK) {
            shareToFacebook()
        }
    }

    private fun setupView() {
        // If the host is not OnlineActivity or either player is missing, nothing is filled and the
        // views stay as inflated.
        val activity = lifecycleActivity as? OnlineActivity ?: return
        val player = activity.socketManager.player ?: return
        val opponent = activity.socketManager.opponent ?: return

        // Win-streak labels are shown only for matches without a room id and only when the count
        // is at least 2; the loser's count is struck through.
        when(activity.socketManager.gameResult) {
            GameResult.WIN -> {
                resultText.setText(R.string.you_win)
                resultText.setTextColor(ContextCompat.getColor(activity, R.color.colorRed))
                resultText.visibility = View.INVISIBLE
                // The result text stays hidden for 500 ms, then animates in and plays the
                // achievement sound.
                Handler().apply {
                    postDelayed({
                        if (!isAdded) return@postDelayed

                        resultText.visibility = View.VISIBLE
                        resultText.appear(500) {
                            SoundManager.playSe(Sound.ACHIEVE)
                        }
                    }, 500)
                    handlers.add(this)
                }

                var winnings = activity.socketManager.winnings
                // The win is added only outside a room: a count of 1 before this win shows 2 and
                // makes the label visible, while inside a room the count is unchanged and the
                // label stays invisible.
                winnings = if (activity.roomId == null) winnings + 1 else winnings
                player1WinningsText.text = String.format(Locale.US, getString(R.string.winnings), winnings)
                player1WinningsText.visibility = if (winnings >= 2 && activity.roomId == null) View.VISIBLE else View.INVISIBLE
                winnings = opponent.winnings
                player2WinningsText.text = String.format(Locale.US, getString(R.string.winnings), winnings)
                player2WinningsText.visibility =  if (winnings >= 2 && activity.roomId == null) View.VISIBLE else View.INVISIBLE
                // The opponent lost, so their streak label is struck through.
                player2WinningsText.paintFlags = player2WinningsText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                shareMessage = getString(R.string.win_the_game)
                // A win adds a review point and may prompt for a review.
                ReviewUtils.addPoint(activity)
                ReviewUtils.askReview(this)
            }
            GameResult.LOSE -> {
                resultText.setText(R.string.you_lose)
                resultText.setTextColor(ContextCompat.getColor(activity, R.color.colorText))
                resultText.visibility = View.INVISIBLE
                Handler().apply {
                    postDelayed({
                        if (!isAdded) return@postDelayed

                        resultText.visibility = View.VISIBLE
                        YoYo.with(Techniques.FadeIn).duration(1000).playOn(resultText)
                    }, 500)
                    handlers.add(this)
                }

                var winnings = activity.socketManager.winnings
                player1WinningsText.text = String.format(Locale.US, getString(R.string.winnings), winnings)
                player1WinningsText.visibility = if (winnings >= 2 && activity.roomId == null) View.VISIBLE else View.INVISIBLE
                player1WinningsText.paintFlags = player1WinningsText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                // The opponent won, so their count gets one more: 1 becomes 2 and the label shows
                // if there is no room id.
                winnings = opponent.winnings + 1
                player2WinningsText.text = String.format(Locale.US, getString(R.string.winnings), winnings)
                player2WinningsText.visibility = if (winnings >= 2 && activity.roomId == null) View.VISIBLE else View.INVISIBLE
                shareMessage = getString(R.string.lose_the_game)
            }
            GameResult.DRAW -> {
                // A draw shows its text at once, with no delay, no added count and no
                // strike-through.
                resultText.setText(R.string.draw_game)
                resultText.setTextColor(ContextCompat.getColor(activity, R.color.colorText))

                var winnings = activity.socketManager.winnings
                player1WinningsText.text = String.format(Locale.US, getString(R.string.winnings), winnings)
                player1WinningsText.visibility = if (winnings >= 2 && activity.roomId == null) View.VISIBLE else View.INVISIBLE
                winnings = opponent.winnings
                player2WinningsText.text = String.format(Locale.US, getString(R.string.winnings), winnings)
                player2WinningsText.visibility = if (winnings >= 2 && activity.roomId == null) View.VISIBLE else View.INVISIBLE
                shareMessage = getString(R.string.draw_the_game)
            }
        }

        player1View.setOnClickListener {
            if (!isAdded) return@setOnClickListener

            // The local player's id comes from the shared preference "playerId", not from the
            // socket manager's player.
            AlertUtils.player(this, SharedUtils.integer(activity, "playerId"))
        }
        player1NameText.text = player.name
        player1RankImageView.setImageResource(Rank.from(player.rating).imageId)
        player1ScoreText.text = activity.socketManager.score.toString()
        setPlayerImage(player1Image, player.image)
        player2View.setOnClickListener {
            if (!isAdded) return@setOnClickListener

            AlertUtils.player(this, opponent.playerId)
        }
        player2NameText.text = opponent.name
        player2RankImageView.setImageResource(Rank.from(opponent.rating).imageId)
        player2ScoreText.text = activity.socketManager.opponentScore.toString()
        setPlayerImage(player2Image, opponent.image)

        // Copies are stored only after every view is filled, so stamp handling needs setupView to
        // have completed.
        this.player = player.copy()
        this.opponent = opponent.copy()

        setupStampView()
        // The detail panel shows 1000 ms in, after the 500 ms delay of the result text.
        Handler().apply {
            postDelayed({
                if (!isAdded) return@postDelayed

                gameResultDetailFragment.show()
            }, 1000)
            handlers.add(this)
        }
    }

    private fun setOnClickListener() {
        endGameButton.setOnClickListener {
            lifecycleActivity?.finish()
        }
        twitterButton.setOnClickListener {
            val activity = lifecycleActivity as? OnlineActivity
            if (activity != null) {
                val shareUrl = "https://quiz-app.example/link/app"
                // shareMessage takes two arguments: the opponent's name as shown on screen, then
                // the URL.
                val message = String.format(shareMessage, player2NameText.text, shareUrl)
                startTwitterIntent(message, contentView)
                Analytics.share("twitter", "single_game")
            }
        }
        facebookButton.setOnClickListener {
            val activity = lifecycleActivity ?: return@setOnClickListener

            // On API 23 and above, storage permission is asked for first, and the share resumes
            // from onRequestPermissionsResult once it is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                activity.checkSelfPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    REQUEST_CODE_WRITE_EXTERNAL_STORAGE_FACEBOOK)
                return@setOnClickListener
            }

            shareToFacebook()
        }
        showStampButton.setOnClickListener {
            animateStampView()
        }
        closeStampButton.setOnClickListener {
            animateStampView()
        }
        // Button index i maps to selectedStamps[i], the same order setupStampView uses for
        // backgrounds.
        arrayOf(stampButton1, stampButton2, stampButton3, stampButton4, stampButton5, stampButton6,
            stampButton7, stampButton8, stampButton9).forEachIndexed { i, button ->
            button.setOnClickListener {
                val activity = lifecycleActivity as? OnlineActivity ?: return@setOnClickListener
                val player = this.player ?: return@setOnClickListener

                // Taps on buttons beyond the selected stamps are ignored.
                if (i >= stampModel.selectedStamps.size) {
                    return@setOnClickListener
                } else if (contentView.findViewWithTag<View>("stamp${player.playerId}") != null) {
                    // The player's previous stamp is still on screen
                    return@setOnClickListener
                }

                val stamp = stampModel.selectedStamps[i]
                // The stamp is sent by name, shown locally, and then the panel slides closed.
                activity.socketManager.sendStamp(stamp.name)
                showStampBubble(player, stamp)
                animateStampView(true)
            }
        }
    }

    private fun shareToFacebook() {
        val activity = lifecycleActivity as? OnlineActivity ?: return

        // A new callback manager and dialog are made on each share, and onActivityResult forwards
        // to the latest one.
        callbackManager = CallbackManager.Factory.create()
        shareDialog = ShareDialog(this)
        shareDialog.registerCallback(callbackManager, object : FacebookCallback<Sharer.Result> {
            override fun onSuccess(result: Sharer.Result) {
                Analytics.share("facebook", "single_game")
                // After a successful post the button is disabled, while cancel and error leave it
                // enabled.
                facebookButton.isEnabled = false
            }

            override fun onCancel() {}

            override fun onError(error: FacebookException) {}
        })

        if (ShareDialog.canShow(ShareMediaContent::class.java)) {
            // The photo is a capture of this fragment's whole view.
            val photo = SharePhoto.Builder()
                .setBitmap(view?.viewCapture())
                .build()
            val content = ShareMediaContent.Builder()
                .setShareHashtag(ShareHashtag.Builder().setHashtag("#みんはや").build())
                .addMedium(photo)
                .build()
            shareDialog.show(content)
        } else {
            Toast.makeText(activity, R.string.failed_to_launch_facebook, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Latency below 100 shows full signal, 100 through 199 shows medium, and 200 or more shows
     * low; 150, for example, shows medium.
     */
    internal fun updateWifiImage(latency: Long) {
        if (latency < 100) {
            wifiImage.setImageResource(R.drawable.wifi_full)
        } else if (100 <= latency && 199 >= latency) {
            wifiImage.setImageResource(R.drawable.wifi_mid)
        } else {
            wifiImage.setImageResource(R.drawable.wifi_low)
        }
    }

    private fun setupStampView() {
        val activity = lifecycleActivity ?: return

        // Each selected stamp gets a visible, enabled button whose background is the drawable
        // named after the stamp, and the remaining buttons are hidden and disabled; with 4 stamps,
        // buttons 5 to 9 are hidden.
        stampModel.loadSelectedStamps()
        arrayOf(stampButton1, stampButton2, stampButton3, stampButton4, stampButton5, stampButton6,
            stampButton7, stampButton8, stampButton9).forEachIndexed { i, button ->
            if (i < stampModel.selectedStamps.size) {
                val stamp = stampModel.selectedStamps[i]
                button.setBackgroundResource(resources.getIdentifier(stamp.name, "drawable",
                    activity.packageName))
                button.visibility = View.VISIBLE
                button.isEnabled = true
            } else {
                button.visibility = View.INVISIBLE
                button.isEnabled = false
            }
        }
    }

    /**
     * Toggles the panel: when isHidden is set or the panel sits less than half its height down, it
     * slides to its full height (hidden), and otherwise to 0. With a height of 200, a panel at 0
     * slides to 200 and one at 200 slides back to 0.
     */
    internal fun animateStampView(isHidden: Boolean = false) {
        val translationY = stampView.translationY
        animations.add(YoYo.with(object : BaseViewAnimator() {

            override fun prepare(target: View) {
                animatorAgent.playTogether(
                    if (isHidden || translationY < target.height / 2f) {
                        ObjectAnimator.ofFloat(target, "translationY", translationY, target.height.toFloat())
                    } else {
                        ObjectAnimator.ofFloat(target, "translationY", translationY, 0f)
                    }
                )
            }
        }).duration(200).playOn(stampView))
    }

    internal fun showStampBubble(player: Player, stamp: Stamp) {
        val activity = lifecycleActivity ?: return
        val random = Random()
        // A single random value chooses the left or right bubble view, and the side of the
        // container it is aligned to.
        val direction = random.nextBoolean()
        val view = if (direction) {
            MultiGameStampLeftView(activity).apply {
                bind(player, stamp)
            }
        } else {
            MultiGameStampRightView(activity).apply {
                bind(player, stamp)
            }
        }
        val density = resources.displayMetrics.density
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.ALIGN_TOP, stampView.id)

        // Margin at start or end
        val maxMargin = (stampContainer.width * 0.1).toInt() + (32 * density).toInt()
        val margin = random.nextInt(maxMargin)
        if (direction) {
            params.addRule(RelativeLayout.ALIGN_PARENT_START)
            params.marginStart = margin
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_END)
            params.marginEnd = margin
        }

        // Random top margin
        params.topMargin = random.nextInt(
            if (stampContainer.height > 0) {
                stampContainer.height
            } else {
                (32 * density).toInt()
            })

        view.apply {
            elevation = density * 5
            layoutParams = params
            // The buttons look up this tag to stop a player from sending a second stamp while one
            // is on screen.
            tag = "stamp${player.playerId}"
        }

        contentView.addView(view)

        // The bubble starts 42 dp out on its own side and eases in through 30, 15, 7 and 3 percent
        // of that offset, while its alpha rises in the first step.
        val x = if (direction) { (-42 * density) } else { (42f * density) }
        stampAnimations.add(YoYo.with(object : BaseViewAnimator() {

            override fun prepare(target: View) {
                animatorAgent.playTogether(
                    ObjectAnimator.ofFloat(target, "alpha", 0f, 1f, 1f, 1f, 1f, 1f, 1f),
                    ObjectAnimator.ofFloat(target, "translationX", x, x * 0.3f, x * 0.15f, x * 0.07f, x * 0.03f, 0f)
                )
            }
        }).onEnd {
            // After the one-second entrance it fades out and is removed, which frees the tag for
            // that player's next stamp.
            if (!isAdded) return@onEnd

            view.fadeOut(0) {
                if (!isAdded) return@fadeOut

                contentView.removeView(view)
            }
        }.duration(1000).playOn(view))

        SoundManager.playSe(Sound.PO)
    }

    private var socketManagerCallback = object : SocketManagerCallback() {
        // Socket callbacks may run off the main thread, so each handler posts to the UI thread and
        // checks isAdded; on this screen a reconnect attempt becomes a disconnect.
        override fun reconnecting() {
            lifecycleActivity?.runOnUiThread(object : Runnable {
                override fun run() {
                    if (!isAdded) return

                    (lifecycleActivity as? OnlineActivity)?.socketManager?.disconnect()
                }
            })
        }

        override fun opponentSendStamp(name: String) {
            lifecycleActivity?.runOnUiThread(object : Runnable {
                override fun run() {
                    if (!isAdded) return

                    lifecycleActivity?.let {
                        // Incoming stamps are shown only when the "receiveStamp" preference is on
                        // (the default is true) and the opponent copy exists.
                        val receiveStamp = SharedUtils.bool(it, "receiveStamp", true)
                        val player = opponent
                        if (receiveStamp && player != null) {
                            showStampBubble(player, Stamp(name, false))
                        }
                    }
                }
            })
        }

        override fun pong(latency: Long) {
            lifecycleActivity?.runOnUiThread(object : Runnable {
                override fun run() {
                    if (!isAdded) return

                    // Each pong's latency updates the signal icon.
                    updateWifiImage(latency)
                }
            })
        }
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult to resume the Facebook share.
         */
        private const val REQUEST_CODE_WRITE_EXTERNAL_STORAGE_FACEBOOK = 0
    }
}
