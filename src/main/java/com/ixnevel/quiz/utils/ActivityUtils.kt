/*
 * Extension helpers that show a dialog fragment once its activity is started, and short toasts
 * from a string resource or plain text. showDialog shows right away when the lifecycle is at least
 * STARTED; otherwise it waits, so callers may invoke it during creation.
 */
package com.ixnevel.quiz.utils

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import kotlinx.coroutines.launch

fun AppCompatActivity.showDialog(fragment: DialogFragment, tag: String? = null) {
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        // With no tag given, the fragment's id as text is used as the tag.
        fragment.show(supportFragmentManager, tag ?: fragment.id.toString())
    } else {
        // target is not shown to user yet.
        lifecycleScope.launch {
            // whenStarted suspends until the lifecycle reaches STARTED; the coroutine belongs to
            // lifecycleScope, so it is cancelled if the activity is destroyed first.
            whenStarted {
                fragment.show(supportFragmentManager, tag ?: fragment.id.toString())
            }
        }
    }
}

fun Context.showToast(@StringRes resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}

fun Context.showToast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
