/*
 * Shows a policy web page in a WebView with a "show again" toggle and a start button. The toggle
 * flips an in-memory flag and swaps its checkbox image. Start runs the host's callback, saves the
 * inverted flag as the disable preference, then pops the fragment. Tapping the background pops it
 * without saving anything.
 */
package com.ixnevel.quiz.multigame.free

import android.os.Bundle
import com.ixnevel.quiz.utils.lifecycleActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.utils.popBackStack

class FreeMatchPolicyFragment : Fragment() {

    companion object {
        fun newInstance() = FreeMatchPolicyFragment()
    }
    /**
     * The host sets this before start is tapped; by default it does nothing.
     */
    var onClickStartButton: () -> Unit = {}

    /**
     * True means the page appears again, so the checkbox shows off; the flag is stored inverted as
     * the disable flag.
     */
    private var showAgain = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_free_match_policy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<WebView>(R.id.webView)
            .loadUrl("https://quiz-maker.example/policy/free_match")
        requireView().findViewById<WebView>(R.id.webView).webViewClient = WebViewClient()

        requireView().findViewById<LinearLayout>(R.id.toggleShowAgainButton).setOnClickListener {
            showAgain = !showAgain
            requireView().findViewById<ImageView>(R.id.checkImageView)
                .setImageResource(
                    if (showAgain)
                        R.drawable.multi_check_off
                    else
                        R.drawable.multi_check_on
                )
        }

        requireView().findViewById<Button>(R.id.startButton).setOnClickListener {
            // If the fragment is no longer attached to an activity, the tap is ignored: no
            // callback runs and nothing is saved.
            with(lifecycleActivity ?: return@setOnClickListener) {
                onClickStartButton()
                SharedUtils.setBool(this, !showAgain, "disableFreeMatchPolicy")
                popBackStack(this@FreeMatchPolicyFragment)
            }
        }

        requireView().findViewById<RelativeLayout>(R.id.backgroundView).setOnClickListener {
            popBackStack(this)
        }
    }
}
