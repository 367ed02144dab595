/*
 * Shows a web page whose address arrives in the launching intent, mirroring load progress and page
 * title into a progress bar and the activity title. Broadcasts with the "notification" action are
 * passed on to an embedded notification fragment. The ad banner fragment is hidden when a stored
 * flag says ads are removed. Back presses step through the page's history before the screen
 * closes.
 */
package com.ixnevel.quiz.web

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.ixnevel.quiz.R
import com.ixnevel.quiz.ad.AdBannerFragment
import com.ixnevel.quiz.notification.NotificationFragment
import com.ixnevel.quiz.utils.SharedUtils

class WebActivity : FragmentActivity() {
    /**
     * Set late in onCreate, just before the receiver is registered, so onDestroy treats its being
     * set as proof that the receiver needs unregistering.
     */
    private lateinit var notificationFragment: NotificationFragment

    companion object {
        const val KEY_URL = "key_url"
    }

    private val notificationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val message = intent.getStringExtra("message")
            val image = intent.getStringExtra("image")
            // A missing imageId extra reads as 0.
            val imageId = intent.getIntExtra("imageId", 0)
            notificationFragment.notify(message, image, imageId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)

        // Without a URL the screen stays empty: no clients, fragments or receiver are set up.
        val url = intent.getStringExtra(KEY_URL) ?: return

        title = getString(R.string.loading)

        findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                val pb = findViewById<ProgressBar>(R.id.progressBar)
                pb.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                val pb = findViewById<ProgressBar>(R.id.progressBar)
                pb.visibility = View.GONE
            }
        }

        findViewById<WebView>(R.id.webView).webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                val pb = findViewById<ProgressBar>(R.id.progressBar)
                // newProgress runs from 0 to 100.
                pb.progress = newProgress
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // Replaces the loading placeholder with the page's own title once the page reports
                // it.
                this@WebActivity.title = title
            }
        }

        findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webView).loadUrl(url)

        val notificationFragment = supportFragmentManager.findFragmentById(R.id.notificationFragment)
        // This hard cast throws if the fragment is absent or of another type, while the ad banner
        // below uses a safe cast and is simply skipped.
        this.notificationFragment = notificationFragment as NotificationFragment

        val adBannerFragment = supportFragmentManager.findFragmentById(R.id.adBannerFragment)
        val fragment = (adBannerFragment as? AdBannerFragment)
        val removeAds = SharedUtils.bool(this, "removeAds")
        if (removeAds && fragment != null) {
            supportFragmentManager.beginTransaction().hide(fragment).commit()
        }

        // Not exported, so only broadcasts sent from within the app reach this receiver.
        ContextCompat.registerReceiver(this, notificationReceiver, IntentFilter("notification"), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped when onCreate returned early for a missing URL, since unregistering a receiver
        // that was never registered throws.
        if (::notificationFragment.isInitialized) unregisterReceiver(notificationReceiver)
    }

    override fun onBackPressed() {
        // Back navigates within the page history first and leaves the screen only when no earlier
        // page remains.
        if (findViewById<WebView>(R.id.webView).canGoBack()) {
            findViewById<WebView>(R.id.webView).goBack()
        } else {
            super.onBackPressed()
        }
    }
}
