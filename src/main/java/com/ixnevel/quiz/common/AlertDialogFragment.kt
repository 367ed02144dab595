/*
 * Shows a modal alert whose title and message travel in the fragment's arguments bundle, while
 * button labels and callbacks live only in instance fields filled by chained setters. Callers
 * build it with newInstance and chain setPositiveButton, setNegativeButton, setCancelListener and
 * disableCancel before the dialog is created, because onCreateDialog reads those fields at that
 * point. Button taps run the stored lambdas, and a cancel runs cancelListener through onCancel.
 */
package com.ixnevel.quiz.common

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.lifecycleActivity

class AlertDialogFragment : DialogFragment() {
    private var positive: String? = null
    private var negative: String? = null
    /**
     * No-op defaults let the dialog call any handler without null checks when the caller never set
     * one.
     */
    private var positiveListener: () -> Unit = {}
    private var negativeListener: () -> Unit = {}
    private var cancelListener: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = arguments?.getString(KEY_TITLE)
        val message = arguments?.getString(KEY_MESSAGE)

        // The `!!` throws a NullPointerException if lifecycleActivity yields null.
        val ctx = lifecycleActivity!!
        val alert = AlertDialog.Builder(ctx, R.style.Dialog)
            .setTitle(title)
            .setMessage(message)

        // A button is added only when its label was set, so a null label leaves that button off
        // the dialog.
        positive?.let { text ->
            alert.setPositiveButton(text) { _, _ ->
                positiveListener()
            }
        }
        negative?.let { text ->
            alert.setNegativeButton(text) { _, _ ->
                negativeListener()
            }
        }

        // Listeners are not kept across recreation, so a restored dialog is closed.
        if (savedInstanceState != null) {
            dismiss()
        }
        // A dialog is still built and returned after dismiss, because onCreateDialog must return a
        // Dialog.
        return alert.create()
    }

    /**
     * This runs on a cancel such as back press or an outside touch, not on button taps, and calls
     * cancelListener after the base handling.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelListener()
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"

        @JvmStatic
        fun newInstance(title: String, message: String): AlertDialogFragment {
            val fragment = AlertDialogFragment()
            val args = Bundle()
            args.putString(KEY_TITLE, title)
            args.putString(KEY_MESSAGE, message)
            fragment.arguments = args
            return fragment
        }
    }

    @JvmOverloads
    fun setPositiveButton(text: String, listener: () -> Unit = {}): AlertDialogFragment {
        positive = text
        positiveListener = listener
        return this
    }

    @JvmOverloads
    fun setNegativeButton(text: String, listener: () -> Unit = {}): AlertDialogFragment {
        negative = text
        negativeListener = listener
        return this
    }

    fun setCancelListener(listener: () -> Unit = {}): AlertDialogFragment {
        cancelListener = listener
        return this
    }

    /**
     * With cancelling off, back press and outside touches no longer cancel the dialog, so onCancel
     * and cancelListener are not reached that way.
     */
    fun disableCancel(): AlertDialogFragment {
        this.isCancelable = false;
        return this
    }
}
