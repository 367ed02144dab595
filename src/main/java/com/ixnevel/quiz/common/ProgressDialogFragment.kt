/*
 * Shows a dialog that cannot be cancelled, with a message and a progress indicator. The indicator
 * starts as a spinner and switches to a determinate bar once setProgress is called. The message is
 * passed from newInstance to onViewCreated through the arguments bundle, so it is restored when
 * the fragment is recreated.
 */
package com.ixnevel.quiz.common

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ixnevel.quiz.R

class ProgressDialogFragment : DialogFragment() {
    companion object {
        private const val KEY_MESSAGE = "message"

        @JvmStatic
        fun newInstance(message: String): ProgressDialogFragment {
            // isCancelable is false, so the back button and touches outside the dialog do not
            // dismiss it; the caller must dismiss it.
            return ProgressDialogFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString(KEY_MESSAGE, message)
                    }
                }
                .also { it.isCancelable = false }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The title feature is removed here, before the dialog's content view is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_progress, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only instances built through newInstance have arguments; without them, the layout keeps
        // its default visibilities and has no message. INVISIBLE keeps the hidden bar's space in
        // the layout, so swapping bars does not shift the message.
        arguments?.apply {
            requireView().findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.VISIBLE
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.descriptionTextView).text = getString(KEY_MESSAGE)
        }
    }

    /**
     * Switches from the spinner to the determinate bar. Does nothing before the view exists (show
     * commits later, and the first progress can come first) or after it is destroyed.
     */
    fun setProgress(progress: Int) {
        val view = view ?: return
        view.findViewById<ProgressBar>(R.id.loadingProgressBar).visibility = View.INVISIBLE
        view.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        // ProgressBar clamps the value to the range from 0 to its max.
        view.findViewById<ProgressBar>(R.id.progressBar).progress = progress
    }
}
