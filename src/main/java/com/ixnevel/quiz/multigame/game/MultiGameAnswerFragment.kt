/*
 * Manages the panel that lists players who may answer, sorted by answering order, and animates a
 * button image while the panel is shown. The view starts hidden; the host then drives it through
 * showAnswerView, hideAnswerView and the player-list methods, each of which builds a new list and
 * assigns it to the adapter's items. While the panel is shown, a java.util.Timer fires
 * ButtonTimerTask each second on a background thread, and the task posts the image toggle to the
 * UI thread. The timer is cancelled when the panel hides or the view is destroyed.
 */
package com.ixnevel.quiz.multigame.game

import android.os.Bundle
import com.ixnevel.quiz.utils.getLifecycleActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixnevel.quiz.R
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.utils.appear
import com.ixnevel.quiz.utils.fadeOut
import com.ixnevel.quiz.utils.toggleButtonImage

import java.util.Timer
import java.util.TimerTask

class MultiGameAnswerFragment : Fragment() {
    private lateinit var adapter: MultiGameAnswerAdapter
    private lateinit var layoutManager: RecyclerView.LayoutManager
    /**
     * Row height and list-height cap in dp; both are multiplied by the screen density before use,
     * so the list shows at most three rows before it scrolls.
     */
    private val viewholderHeight: Int = 80
    private val maxRecyclerViewHeight: Int = 240
    private lateinit var buttonTimerTask: ButtonTimerTask
    /**
     * Non-null only while the panel is shown; cancelling and clearing it stops any further ticks.
     */
    private var buttonTimer: Timer? = null
    private val buttonTimerPeriod: Long = 1000L

    companion object {
        fun newInstance() = MultiGameAnswerFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The adapter and layout manager are created only when a lifecycle activity is available;
        // onViewCreated reads both.
        return inflater.inflate(R.layout.fragment_multi_game_answer, container, false).also {
            getLifecycleActivity()?.also { activity ->
                layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                adapter = MultiGameAnswerAdapter()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = this@MultiGameAnswerFragment.layoutManager
            adapter = this@MultiGameAnswerFragment.adapter
        }

        // The panel stays hidden until showAnswerView is called.
        view.visibility = View.GONE
    }

    override fun onDestroyView() {
        // Cancels first so no further tick is scheduled against a destroyed view.
        buttonTimer?.cancel()
        buttonTimer = null
        super.onDestroyView()
    }

    fun showAnswerView() {
        view?.also { view ->
            view.visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.answerPlayerView).also { it.appear() }

            buttonTimerTask = ButtonTimerTask()
            // A zero delay toggles the image at once, then every buttonTimerPeriod ms; a cancelled
            // java.util.Timer cannot be scheduled again and a TimerTask runs on only one timer, so
            // each show creates new ones.
            buttonTimer = Timer().also { timer -> timer.schedule(buttonTimerTask, 0L, buttonTimerPeriod) }
        }
    }

    fun hideAnswerView() {
        view?.also { view ->
            if (view.visibility != View.VISIBLE) return

            // The callback can run after the fragment is detached, hence the isAdded check;
            // restoring alpha to 1 lets the next showAnswerView start fully opaque.
            view.fadeOut(0L) {
                if (!isAdded) return@fadeOut

                view.visibility = View.GONE
                view.alpha = 1.0F
            }

            // The timer stops at once, without waiting for the fade callback.
            buttonTimer?.cancel()
            buttonTimer = null
        }
    }

    fun resetPlayers() {
        adapter.items = listOf()
    }

    fun addPlayer(player: Player) {
        // Players without an answering order are never added to the list.
        val answerableOrder = player.answerableOrder ?: return

        // Insert after every player that may answer earlier
        val newList = adapter.items.toMutableList().also { list ->
            list.add(list.mapNotNull { it.answerableOrder }.count { it < answerableOrder }, player)
        }

        // Example: with listed orders 1, 2 and 4, a player with order 3 counts two smaller orders
        // and goes in at index 2, giving 1, 2, 3, 4; a player with an equal order goes before the
        // existing ones.
        adapter.items = newList

        val viewholders = newList.count()
        // Height in dp is rows × 80, capped at 240, then converted to px: 2 rows at density 2.0
        // give 160 × 2 = 320 px, while 4 rows give 240 × 2 = 480 px.
        val height = (viewholders * viewholderHeight)
        val scale = resources.displayMetrics.density
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutParams.height = (if (height > maxRecyclerViewHeight) maxRecyclerViewHeight.toFloat() else height.toFloat()).times(scale).toInt()
        }.requestLayout()
    }

    fun updatePlayer(player: Player) {
        val newList = adapter.items.toMutableList().also { list ->
            val index = list.indexOfFirst { it.playerId == player.playerId }
            // This return leaves updatePlayer itself, so an unknown id leaves the adapter
            // unchanged.
            if (index == -1) return
            list.apply {
                // Replaced in place, so the row keeps its position even if the new answerableOrder
                // would sort it elsewhere.
                removeAt(index)
                add(index, player)
            }
        }

        adapter.items = newList
    }

    fun kickOutPlayer(playerId: Int) {
        val newList = adapter.items.toMutableList().also { list ->
            val index = list.indexOfFirst { it.playerId == playerId }
            // An unknown id returns from kickOutPlayer before the adapter or the height is
            // touched.
            if (index == -1) return
            list.removeAt(index)
        }

        adapter.items = newList

        val viewholders = newList.count()
        // Same sizing as addPlayer, so the list stays at its cap until fewer than three rows
        // remain.
        val height = (viewholders * viewholderHeight)
        val scale = resources.displayMetrics.density
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutParams.height = (if (height > maxRecyclerViewHeight) maxRecyclerViewHeight.toFloat() else height.toFloat()).times(scale).toInt()
        }.requestLayout()
    }

    inner class ButtonTimerTask : TimerTask() {
        override fun run() {
            // run executes on the Timer's background thread, so the view work is posted to the UI
            // thread; without an activity the tick is skipped.
            getLifecycleActivity()?.runOnUiThread {
                // The fragment may be detached or its view destroyed between posting and running,
                // so the toggle is skipped in that case.
                if (!isAdded || view == null) return@runOnUiThread

                requireView().findViewById<ImageView>(R.id.buttonImageView).apply {
                    toggleButtonImage(this, "button1")
                }
            }
        }
    }
}
