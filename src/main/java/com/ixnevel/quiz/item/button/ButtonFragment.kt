/*
 * Lists the user's buttons in a two-column grid. Tapping an owned button makes it current, and the
 * get button opens EggActivity in button mode for 200 diamonds. ButtonModel loads the list on
 * every resume and sends selection updates. Its callbacks check isAdded before touching views, and
 * failures offer a retry of the same call.
 */
package com.ixnevel.quiz.item.button

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.item.egg.EggActivity
import com.ixnevel.quiz.item.egg.Mode
import com.ixnevel.quiz.model.sound.Sound
import com.ixnevel.quiz.model.sound.SoundManager
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.utils.decimal
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.showPointShortageDialog
import com.ixnevel.quiz.utils.showProgressDialog
import kotlinx.android.synthetic.main.fragment_button.*

class ButtonFragment : Fragment() {

    private lateinit var buttonAdapter: ButtonAdapter
    private lateinit var layoutManager: RecyclerView.LayoutManager
    private lateinit var buttonModel: ButtonModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_button, container, false)

        // The lateinit fields are set only when an activity is attached, and every later method
        // uses them.
        activity?.let { activity ->
            layoutManager = GridLayoutManager(activity, 2)
            buttonAdapter = ButtonAdapter()
            buttonModel = ButtonModel(activity)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let { activity ->
            recyclerView.run {
                setHasFixedSize(true)
                layoutManager = this@ButtonFragment.layoutManager
                adapter = buttonAdapter
            }
            // Taps are ignored for buttons not obtained and for the one saved as current, which
            // defaults to button1 when nothing is stored.
            buttonAdapter.onClickItem = {
                val name = SharedUtils.string(activity, "currentButton") ?: "button1"
                if (it.didGet && it.name != name) {
                    updateCurrentButton(it)
                }
            }

            diamondNumText.text = decimal(200)
            getButtonButton.setOnClickListener {
                val diamondNum = SharedUtils.integer(activity, "diamonds")
                // The locally stored count is checked against the 200 shown above. For example,
                // 150 diamonds shows the shortage dialog and EggActivity is not opened.
                if (diamondNum < 200) {
                    showPointShortageDialog(this)
                    return@setOnClickListener
                }

                val intent = Intent(activity, EggActivity::class.java).putExtra("mode", Mode.BUTTON)
                startActivity(intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume picks up changes made while away, such as after returning from
        // EggActivity.
        loadButton()
    }

    private fun loadButton() {
        activity?.let { activity ->
            buttonModel.load(onSuccess = {
                if (isAdded) {
                    buttonAdapter.items = buttonModel.items
                    buttonAdapter.notifyDataSetChanged()
                }
            }, onError = {
                if (isAdded) {
                    AlertUtils.networkError(activity) { loadButton() }
                }
            })
        }
    }

    private fun updateCurrentButton(item: Button) {
        activity?.let { activity ->
            showProgressDialog(this, R.string.wait_a_moment)
            buttonModel.updateCurrentButton(item, onSuccess = {
                if (isAdded) {
                    dismissProgressDialog(this)
                    // Flags change only after the server accepts. All model buttons are cleared
                    // first, so the tapped item ends up the only one marked.
                    buttonModel.items.forEach { it.isCurrent = false }
                    item.isCurrent = true
                    SoundManager.playSe(Sound.ACHIEVE)
                    buttonAdapter.notifyDataSetChanged()
                }
            }, onError = {
                if (isAdded) {
                    dismissProgressDialog(this)
                    // The retry resends the same item and shows the progress dialog again.
                    AlertUtils.networkError(activity) { updateCurrentButton(item) }
                }
            })
        }
    }

    companion object {
        fun newInstance() = ButtonFragment()
    }
}
