/*
 * Lets the user type an inquiry, confirm it, and post it through App.api while a progress dialog
 * is shown. The send button trims the text, skips empty input and asks for confirmation; only the
 * confirmation calls postInquiry. Both request callbacks dismiss the progress dialog and then show
 * either a completion alert or a network error alert. The error alert can start postInquiry again
 * with the same text.
 */
package com.ixnevel.quiz.inquiry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.ixnevel.quiz.App
import com.ixnevel.quiz.R
import com.ixnevel.quiz.model.api.ApiResponse
import com.ixnevel.quiz.model.api.request
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.showProgressDialog
import com.ixnevel.quiz.utils.trimmed
import com.ixnevel.quiz.utils.lifecycleActivity

class InquiryFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_inquiry, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.sendButton).setOnClickListener {
            // If lifecycleActivity is null, the click does nothing.
            val activity = lifecycleActivity ?: return@setOnClickListener
            val editText = requireView().findViewById<EditText>(R.id.inquiryEditText)
            val text = editText.text.toString().trimmed()

            // Text that is empty after trimming sends nothing and opens no dialog.
            if (text.isEmpty()) return@setOnClickListener

            AlertUtils.okCancel(activity, R.string.post_inquiry, R.string.post_inquiry_message) {
                postInquiry(text)
            }
        }
    }

    fun postInquiry(inquiry: String) {
        // The activity is captured here so both callbacks show their alerts on it without looking
        // it up again.
        val activity = lifecycleActivity ?: return
        showProgressDialog(this, R.string.wait_a_moment)

        App.api.postInquiry(inquiry, "dummy", "dummy").request(
                { _: ApiResponse ->
                    if (isAdded) {
                        dismissProgressDialog(this)

                        AlertUtils.ok(activity, R.string.send_complete, R.string.posted_inquiry_message)
                    }
                },
                {
                    // The response can arrive after the fragment is detached; in that case the
                    // callback skips the dialog and alert work entirely.
                    if (isAdded) {
                        dismissProgressDialog(this)

                        // 通信エラー時は同じ内容で再送信できるようにする
                        AlertUtils.networkError(activity) {
                            // Each retry shows the progress dialog again and starts a new request,
                            // so retries repeat only while the user chooses them.
                            postInquiry(inquiry)
                        }
                    }
                })
    }
}
