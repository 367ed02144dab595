/*
 * Dialog that shows one stamp next to a grid of nine slots and lets the user swap that stamp into
 * a chosen slot. The stamp arrives in the fragment arguments via newInstance. onViewCreated builds
 * a StampModel, loads the selected stamps and draws the grid. A slot tap sends the swap through
 * StampModel.updateSelectedStamps; on success the list is reloaded and the grid redrawn, and on
 * failure a network-error alert offers a retry.
 */
package com.ixnevel.quiz.item.stamp

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.ixnevel.quiz.R
import com.ixnevel.quiz.model.sound.Sound
import com.ixnevel.quiz.model.sound.SoundManager
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.showProgressDialog
import com.ixnevel.quiz.utils.lifecycleActivity

class SelectStampDialogFragment : DialogFragment() {

    private lateinit var selectedStamp: Stamp
    private lateinit var model: StampModel

    /**
     * Drops the title bar and makes the window background transparent, so only the inflated
     * layout's own shape is visible.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_select_stamp, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the activity or the arguments are missing, this returns before model is assigned, so
        // later code that reads model would throw.
        val activity = lifecycleActivity ?: return
        val arguments = arguments ?: return
        // The value is cast straight to Stamp, so it only works when the dialog was created
        // through newInstance.
        selectedStamp = arguments.getSerializable(KEY_SELECTED_STAMP) as Stamp

        model = StampModel(activity)
        model.loadSelectedStamps()

        setupView()
    }

    private fun setupView() {
        val activity = lifecycleActivity ?: return

        val resources = resources
        val selectedStamp = selectedStamp

        requireView().findViewById<ImageView>(R.id.selectedStampImageView).apply {
            // getIdentifier looks up a drawable whose resource name equals the stamp's name, and
            // it returns 0 when there is no such drawable.
            val id = resources.getIdentifier(
                selectedStamp.name,
                "drawable",
                activity.packageName
            )
            setImageResource(id)
        }

        // Only the first model.selectedStamps.size slots show a stamp; the rest show a numbered
        // empty image.
        listOf<Button>(
            requireView().findViewById(R.id.stampButton1),
            requireView().findViewById(R.id.stampButton2),
            requireView().findViewById(R.id.stampButton3),
            requireView().findViewById(R.id.stampButton4),
            requireView().findViewById(R.id.stampButton5),
            requireView().findViewById(R.id.stampButton6),
            requireView().findViewById(R.id.stampButton7),
            requireView().findViewById(R.id.stampButton8),
            requireView().findViewById(R.id.stampButton9)
        ).forEachIndexed { index, button ->

            if (index < model.selectedStamps.size) {
                val stamp = model.selectedStamps[index]

                button.apply {
                    val id = resources.getIdentifier(
                        stamp.name,
                        "drawable",
                        activity.packageName
                    )
                    setBackgroundResource(id)
                    // The slot that already holds this dialog's stamp is disabled, so a stamp
                    // can't be swapped onto itself.
                    isEnabled = stamp.name != selectedStamp.name
                }
            } else {
                button.apply {
                    // The empty image is chosen by position, so index 0 maps to stamp_empty1 and
                    // index 8 maps to stamp_empty9.
                    val id = resources.getIdentifier(
                        "stamp_empty${index + 1}",
                        "drawable",
                        activity.packageName
                    )
                    setBackgroundResource(id)
                    isEnabled = false
                }
            }
        }

        requireView().findViewById<ImageButton>(R.id.closeButton).setOnClickListener {
            dismiss()
        }

        // The slot index comes from the tapped view's tag, which must be an integer string, or
        // toInt throws.
        val listener = View.OnClickListener { v ->
            val index = v.tag.toString().toInt()

            updateSelected(selectedStamp, index)
        }

        // This runs again after each successful update, and setOnClickListener replaces the old
        // listener rather than adding another.
        listOf<Button>(
            requireView().findViewById(R.id.stampButton1),
            requireView().findViewById(R.id.stampButton2),
            requireView().findViewById(R.id.stampButton3),
            requireView().findViewById(R.id.stampButton4),
            requireView().findViewById(R.id.stampButton5),
            requireView().findViewById(R.id.stampButton6),
            requireView().findViewById(R.id.stampButton7),
            requireView().findViewById(R.id.stampButton8),
            requireView().findViewById(R.id.stampButton9)
        ).forEach { it.setOnClickListener(listener) }
    }

    /**
     * The request sends the selectedStamp field, while a retry passes the stamp parameter back
     * into this method.
     */
    internal fun updateSelected(stamp: Stamp, toIndex: Int) {
        val activity = lifecycleActivity ?: return

        showProgressDialog(this, R.string.wait_a_moment)
        model.updateSelectedStamps(
            selectedStamp,
            toIndex,
            callback@{
                // The fragment may have been detached while the request was running, and
                // requireView in setupView would then throw, so the callback stops here.
                if (!isAdded) return@callback
                dismissProgressDialog(this)

                // The selected list is reloaded before redrawing, so the grid shows the state
                // after the swap.
                model.loadSelectedStamps()
                setupView()

                // スタンプを付け替えたときのSE
                SoundManager.playSe(Sound.ACHIEVE)
            },
            callback@{
                if (!isAdded) return@callback
                dismissProgressDialog(this)
                // The retry action re-runs the whole update with the same index and shows the
                // progress dialog again.
                AlertUtils.networkError(activity) {
                    updateSelected(stamp, toIndex)
                }
            }
        )
    }

    companion object {
        private const val KEY_SELECTED_STAMP = "selectedStamp"

        /**
         * The stamp is passed through the Bundle, so it survives fragment recreation; this needs
         * Stamp to be Serializable.
         */
        fun newInstance(stamp: Stamp): SelectStampDialogFragment {
            val args = Bundle().apply {
                putSerializable(KEY_SELECTED_STAMP, stamp)
            }
            return SelectStampDialogFragment().apply { arguments = args }
        }
    }
}
