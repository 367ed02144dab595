/*
 * Shows a three-column grid of the user's stamps, reloaded from the server each time the screen
 * resumes, and a button that opens EggActivity in stamp mode when the stored diamond count is at
 * least 200. onCreateView creates the layout manager, model and adapter, and onViewCreated then
 * attaches them to the RecyclerView. Both steps run only when getLifecycleActivity returns an
 * activity. Tapping a stamp the user already has opens SelectStampDialogFragment for it, and a
 * failed load shows a network error alert whose retry calls loadStamp again.
 */
package com.ixnevel.quiz.item.stamp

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
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.utils.decimal
import com.ixnevel.quiz.utils.showDialog
import com.ixnevel.quiz.utils.showPointShortageDialog
import com.ixnevel.quiz.utils.getLifecycleActivity
import kotlinx.android.synthetic.main.fragment_stamp.*

class StampFragment : Fragment() {

    // These lateinit fields are set only in onCreateView when an activity is available, so later
    // reads throw if that lookup returned null.
    private lateinit var layoutManager: RecyclerView.LayoutManager
    private lateinit var model: StampModel
    private lateinit var adapter: StampAdapter

    companion object {
        fun newInstance() = StampFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =  inflater.inflate(R.layout.fragment_stamp, container, false)
        getLifecycleActivity()?.let { activity ->
            layoutManager = GridLayoutManager(activity, 3)
            model = StampModel(context = activity)
            adapter = StampAdapter()
            adapter.onItemClickListener = listener@{ position ->
                if (!isAdded) return@listener
                // getOrNull ignores a position outside the model's current list, such as a click
                // that arrives after the list has been replaced.
                val stamp = model.items.getOrNull(position) ?: return@listener
                // Taps on stamps the user has not got do nothing.
                if (stamp.didGet) showDialog(SelectStampDialogFragment.newInstance(stamp))
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getLifecycleActivity()?.let { activity ->
            recyclerView.apply {
                setHasFixedSize(true)
                layoutManager = this@StampFragment.layoutManager
                adapter = this@StampFragment.adapter
            }
            diamondNumText.text = 200.decimal()
            getStampButton.setOnClickListener {
                // The threshold matches the 200 shown in diamondNumText; with 150 stored the
                // shortage dialog opens instead.
                if (SharedUtils.integer(activity, "diamonds") < 200) {
                    showPointShortageDialog()
                } else {
                    startActivity(Intent(activity, EggActivity::class.java).apply {
                        putExtra("mode", Mode.STAMP)
                    })
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Loading on every resume also refreshes the grid after the user comes back from
        // EggActivity.
        loadStamp()
    }

    private fun loadStamp() {
        getLifecycleActivity()?.let { activity ->
            model.load({
                // The callback can arrive after the fragment is detached, so it returns early
                // rather than touching the adapter.
                if (!isAdded) return@load
                adapter.items = model.items
                adapter.notifyDataSetChanged()
            }, {
                if (!isAdded) return@load
                AlertUtils.networkError(activity = activity) { loadStamp() }
            })
        }
    }
}
