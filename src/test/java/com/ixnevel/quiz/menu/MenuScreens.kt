package com.ixnevel.quiz.menu

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.AlertDialogFragment
import com.ixnevel.quiz.top.TopActivity
import com.ixnevel.quiz.waitUntil
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Top's menu button, as the user taps it, then the MenuActivity it starts. */
fun openMenu(top: TopActivity) = run {
    waitUntil { top.findViewById<TextView>(R.id.playerNameText).text.isNotEmpty() }
    top.findViewById<ImageButton>(R.id.menuButton).performClick()
    Robolectric.buildActivity(MenuActivity::class.java, shadowOf(top).nextStartedActivity).setup()
}

/** Taps the preference [key] of the preference screen shown in the menu. */
fun MenuActivity.tap(key: String) {
    val screen = supportFragmentManager.findFragmentById(R.id.menuContainer) as PreferenceFragmentCompat
    screen.findPreference<Preference>(key)!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Follows the activity [from] started last into [type]. */
fun <T : Activity> follow(from: Activity, type: Class<T>) =
    Robolectric.buildActivity(type, shadowOf(from).nextStartedActivity.also { check(it.component?.className == type.name) }).setup()

/** Waits, letting delayed work run, until an alert with [message] shows; returns the dialog. */
fun FragmentActivity.alert(message: String): AlertDialog {
    var found: AlertDialog? = null
    waitUntil {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        found = supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>()
            .mapNotNull { it.dialog as? AlertDialog }
            .firstOrNull { it.findViewById<TextView>(android.R.id.message)?.text?.toString() == message }
        found != null
    }
    return found!!
}

fun AlertDialog.ok() {
    getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
