/*
 * Shows a maintenance notice carried in the launching Intent, with its message and its end time in
 * the device's time zone, plus a button back to the top screen. The companion start helper puts
 * the notice under KEY_MAINTENANCE, and onCreate requires that extra. It launches from the
 * application context with a cleared task, so this screen replaces whatever was open.
 */
package com.ixnevel.quiz.maintenance

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ixnevel.quiz.App
import com.ixnevel.quiz.R
import com.ixnevel.quiz.top.TopActivity
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

class MaintenanceActivity : FragmentActivity() {

    companion object {

        const val KEY_MAINTENANCE = "maintenance"

        fun start(maintenance: Maintenance) {
            val intent = Intent(App.context(), MaintenanceActivity::class.java)
                .apply {
                    // NEW_TASK is needed because the application context, not an activity, starts
                    // it; CLEAR_TASK drops the existing back stack.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra(KEY_MAINTENANCE, maintenance)
                }
            App.context().startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintenance)


        // The cast has no null check, so starting this activity without the KEY_MAINTENANCE extra
        // throws here.
        val maintenance = this.intent.getSerializableExtra(KEY_MAINTENANCE) as Maintenance
        findViewById<TextView>(R.id.maintenanceTextView).text = maintenance.message

        // Epoch milliseconds become a local date-time in the system zone. Year, month, day, hour
        // and minute fill the YmdHi pattern, and that text is then placed into the
        // maintenance_end_at string.
        maintenance.endAt.time
            .let { Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalDateTime() }
            .let {
                String.format(
                    this.getString(R.string.YmdHi),
                    it.year,
                    it.monthValue,
                    it.dayOfMonth,
                    it.hour,
                    it.minute
                )
            }
            .let {
                String.format(
                    this.getString(R.string.maintenance_end_at),
                    it
                )
            }
            .let {
                findViewById<TextView>(R.id.maintenanceEndTextView).text = it
            }

        findViewById<Button>(R.id.backButton).setOnClickListener {
            Intent(App.context(), TopActivity::class.java)
                .apply {
                    // Clearing the task removes this maintenance screen, so back cannot return to
                    // it.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
                .let {
                    App.context().startActivity(it)
                }
        }
    }
}
