/*
 * Fragment with two buttons, each firing an ACTION_VIEW intent at a fixed tracking redirect URL:
 * one leads to live broadcasting and the other to the app page. Each URL carries a mirr: deeplink
 * in its adjust_deeplink parameter. Tapping the root view outside the buttons pops this fragment
 * off the back stack.
 */
package com.ixnevel.quiz.top

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.popBackStack
import java.net.URLEncoder

class MirrativFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_mirrativ, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.mirrativBroadcastButton).setOnClickListener {
            // The inner mirr: link is URL-encoded as UTF-8, so its slashes, ? and = stay inside a
            // single adjust_deeplink value instead of splitting the outer query.
            val intent = Intent(Intent.ACTION_VIEW).apply {
                val url = Uri.parse(
                    String.format(
                        "https://ws9f.adj.st//broadcast/live?adjust_t=ADJUST_TRACKER_TOKEN&app_id=com.ixnevel.quiz&adjust_deeplink=%s",
                        URLEncoder.encode(
                            "mirr:///broadcast/live?app_id=com.ixnevel.quiz",
                            "UTF-8"
                        )
                    )
                )

                data = url
            }

            startActivity((intent))
        }
        requireView().findViewById<Button>(R.id.mirrativWatchButton).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                // Here the deeplink is appended unencoded; it has no ? or &, so it still parses as
                // one query value.
                data = Uri.parse(
                    "https://ws9f.adj.st//app/com.ixnevel.quiz?adjust_t=ADJUST_TRACKER_TOKEN&" +
                            "adjust_deeplink=mirr:///app/com.ixnevel.quiz"
                )
            }

            startActivity(intent)
        }

        // Clicks that reach the root view, outside both buttons, dismiss the fragment.
        view.setOnClickListener { popBackStack() }
    }

    companion object {

        fun newInstance() = MirrativFragment()
    }
}
