/*
 * Shows a blocking notice with a maintenance message, its end time in the device's local zone, and
 * a button opening the app's store page. start() launches it from the application context and
 * passes the Maintenance as a Serializable extra, which onCreate reads back under the same key.
 */
package com.ixnevel.quiz.update

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ixnevel.quiz.App
import com.ixnevel.quiz.R
import com.ixnevel.quiz.maintenance.Maintenance
import java.io.Serializable
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

class RenewalActivity : FragmentActivity() {
    companion object {
        const val KEY_MAINTENANCE = "maintenance"

        fun start(maintenance: Maintenance) {
            val intent = Intent(App.context(), RenewalActivity::class.java)
            // NEW_TASK is needed when starting from a non-Activity context, and CLEAR_TASK removes
            // earlier screens, leaving this one alone in the task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // The cast selects the Serializable putExtra overload, matching getSerializableExtra
            // in onCreate.
            intent.putExtra(KEY_MAINTENANCE, maintenance as Serializable)
            App.context().startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_renewal)

        val maintenance = intent.getSerializableExtra(KEY_MAINTENANCE) as Maintenance
        findViewById<TextView>(R.id.renewalTextView).text = maintenance.message
        val end = Instant.ofEpochMilli(maintenance.endAt.time).atZone(ZoneId.systemDefault()).toLocalDateTime()
        // The format string receives year, month, day, hour and minute in that order.
        val endDate = String.format(getString(R.string.YmdHi), end.year, end.monthValue, end.dayOfMonth, end.hour, end.minute)
        findViewById<TextView>(R.id.renewalEndTextView).text =
            String.format(getString(R.string.maintenance_end_at), endDate)

        findViewById<Button>(R.id.updateButton).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("market://details?id=com.ixnevel.quiz")
            startActivity(intent)
        }
    }

    override fun onBackPressed() {
        // なにもしない
    }
}
