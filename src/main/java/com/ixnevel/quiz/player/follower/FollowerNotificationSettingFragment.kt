/*
 * Shows a hidden-by-default panel where the user picks one follower notification option for a
 * player, and saves that choice when the panel closes. show() makes the view visible, fades it in
 * and has the model load the options. On success the adapter gets the options and the content view
 * slides; on failure a network error dialog offers a retry that calls show() again. Item taps only
 * change the model's selection. Tapping the background, or the fragment stopping, sends the choice
 * through the model and then fades and slides the panel away, and each started animation is kept
 * so it can be stopped with the view.
 */
package com.ixnevel.quiz.player.follower

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.androidanimations.library.BaseViewAnimator
import com.daimajia.androidanimations.library.YoYo
import com.nineoldandroids.animation.ObjectAnimator
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.fadeIn
import com.ixnevel.quiz.utils.fadeOut
import com.ixnevel.quiz.utils.showNetworkErrorDialog

private const val ARG_PLAYER_ID = "player_id"

class FollowerNotificationSettingFragment : Fragment() {

    companion object {
        /**
         * Passes the player id in the arguments bundle, so the id is still there when the fragment
         * is recreated.
         */
        fun newInstance(playerId: Int) = FollowerNotificationSettingFragment()
            .apply {
                arguments = Bundle().apply {
                    putInt(ARG_PLAYER_ID, playerId)
                }
            }
    }

    /**
     * Null only when the fragment has no arguments; a bundle without the key gives 0. show() and
     * updateAndDismiss() return early on null.
     */
    private val playerId: Int? by lazy { arguments?.getInt(ARG_PLAYER_ID) }
    private val model = FollowerNotificationSettingModel()
    /**
     * A click only updates the model's selection; nothing is sent until the panel is dismissed.
     */
    private val adapter = object : FollowerNotificationSettingAdapter() {
        override fun onItemClicked(notification: FollowerNotification) {
            model.onItemSelected(notification)
        }
    }
    /**
     * Holds every started animation so onDestroyView can stop them.
     */
    private val animations = mutableListOf<YoYo.YoYoString>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_follower_notification_setting, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts hidden; only show() makes it visible.
        view.visibility = View.GONE
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        requireView().findViewById<RelativeLayout>(R.id.backgroundView)
            .setOnClickListener { updateAndDismiss() }
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen saves the selection the same way as tapping the background.
        updateAndDismiss()
    }

    override fun onDestroyView() {
        // Stops each tracked animation and empties the list, so none keeps running on the
        // destroyed view.
        animations.onEach { it.stop(false) }.clear()
        super.onDestroyView()
    }

    fun show() {
        // Does nothing if the view is not created yet or there is no player id.
        val view = view ?: return
        val playerId = playerId ?: return
        view.visibility = View.VISIBLE
        animations += view.fadeIn(0)
        // Callbacks may arrive after the fragment is detached, so each one checks isAdded before
        // touching views or showing a dialog.
        model.load(
            playerId,
            onSuccess = {
                if (isAdded) {
                    showContentView()
                }
            }, onError = {
                if (isAdded) showNetworkErrorDialog { show() }
            }
        )
    }

    private fun showContentView() {
        adapter.setItems(model.items)
        animate()
    }

    private fun animate(isHidden: Boolean = false) {
        val contentView = requireView().findViewById<RelativeLayout>(R.id.contentView)
        // The current offset is where the slide starts, so a slide cut off midway goes on from its
        // present position.
        val height = contentView.translationY
        animations += YoYo.with(object : BaseViewAnimator() {
            override fun prepare(target: View) {
                // Picks the end offset. When hiding, or when the offset is under half the view's
                // height, the view moves to its full height; otherwise it returns to 0. For
                // example, with a 400px view, offset 300 and isHidden false slides from 300 to 0.
                animatorAgent.playTogether(
                    if (isHidden || height < target.height.toFloat() / 2) {
                        ObjectAnimator.ofFloat(target, "translationY", height, target.height.toFloat())
                    } else {
                        ObjectAnimator.ofFloat(target, "translationY", height, 0f)
                    }
                )
            }
        })
            .duration(200)
            .playOn(requireView().findViewById(R.id.contentView))
    }

    private fun updateAndDismiss() {
        val playerId = playerId ?: return
        // Both outcomes dismiss, so a failed save still closes the panel. If no item is selected,
        // the model calls neither callback and the panel stays open.
        model.updateNotificationType(
            playerId = playerId,
            onSuccess = {
                if (isAdded) {
                    dismiss()
                }
            },
            onError = {
                if (isAdded) {
                    dismiss()
                }
            }
        )
    }

    private fun dismiss() {
        val view = view ?: return
        // GONE is set only after the fade ends, and only while the fragment is still added.
        animations += view.fadeOut(0) {
            if (isAdded) {
                view.visibility = View.GONE
            }
        }
        // Forces the content view to slide down to its full height.
        animate(isHidden = true)
    }
}
