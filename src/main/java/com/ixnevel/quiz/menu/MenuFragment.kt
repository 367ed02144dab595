/*
 * Builds the settings menu from an XML preference resource and attaches click handlers by key.
 * These handlers clear the cache after confirmation, open a share chooser with a message and link,
 * and open two policy pages through showWeb; the version row only gets its title set. Each click
 * listener returns true to mark the click as consumed. Keys missing from the resource are skipped
 * by the safe calls. Cache clearing walks the activity's cache directory recursively, deleting
 * each child before its parent.
 */
package com.ixnevel.quiz.menu

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.shareChooser
import com.ixnevel.quiz.utils.showOkCancelDialog
import com.ixnevel.quiz.utils.showOkDialog
import com.ixnevel.quiz.utils.showWeb
import com.ixnevel.quiz.utils.lifecycleActivity
import java.io.File

class MenuFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.menu_preferences, rootKey)

        findPreference<Preference>(KEY_CLEAR_CACHE)?.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
            override fun onPreferenceClick(preference: Preference): Boolean {
                showOkCancelDialog(this@MenuFragment, R.string.clear_cache, R.string.clear_cache_confirm) {
                    // The callback runs later, when the user confirms, and by then the fragment
                    // may be detached; this check skips both the clearing and the follow-up dialog
                    // in that case.
                    if (isAdded) {
                        clearCache()
                        showOkDialog(this@MenuFragment, R.string.clear_cache, R.string.clear_cache_completed)
                    }
                }
                return true
            }
        }

        findPreference<Preference>(KEY_SHARE_WITH_FRIEND)?.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
            override fun onPreferenceClick(preference: Preference): Boolean {
                val title = getString(R.string.share_with_friend)
                val message = getString(R.string.share_message) + "https://quiz.example/link/app"
                shareChooser(this@MenuFragment, title, message, KEY_SHARE_WITH_FRIEND)
                return true
            }
        }

        findPreference<Preference>(KEY_USER_POLICY)?.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
            override fun onPreferenceClick(preference: Preference): Boolean {
                showWeb(this@MenuFragment, "https://quiz.example/policy/user")
                return true
            }
        }

        findPreference<Preference>(KEY_PRIVACY_POLICY)?.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
            override fun onPreferenceClick(preference: Preference): Boolean {
                showWeb(this@MenuFragment, "https://quiz.example/policy/privacy")
                return true
            }
        }

        findPreference<Preference>(KEY_VERSION)?.title = "2.7.8"
    }

    override fun onResume() {
        super.onResume()
        // Resets the activity title each time the menu becomes visible again, for example after
        // returning from a sub-screen that MenuActivity pushed on the back stack.
        lifecycleActivity?.title = getString(R.string.menu)
    }

    /**
     * Any exception thrown during deletion is printed and swallowed, so the caller still continues
     * to the completion dialog.
     */
    internal fun clearCache() {
        lifecycleActivity?.let {
            try {
                deleteDir(it.cacheDir)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Returns true only if the path and everything under it were removed, and stops at the first
     * child that fails, leaving later siblings untouched. Null, or a path that is neither a file
     * nor a directory (such as one that no longer exists), returns false. Example: for
     * cache/a/b.txt it deletes b.txt, then a, then the cache directory itself.
     */
    private fun deleteDir(dir: File?): Boolean {
        if (dir == null) return false
        return when {
            dir.isFile ->  dir.delete()
            dir.isDirectory -> {
                // list() returns null on an I/O error, so !! throws there and clearCache catches
                // it.
                dir.list()!!.forEach { child ->
                    val success = deleteDir(File(dir, child))
                    if (!success) return false
                }
                // A directory can only be deleted once it is empty, which is why the children are
                // removed first.
                dir.delete()
            }
            else -> false
        }
    }

    companion object {
        fun newInstance() = MenuFragment()
    }
}

private const val KEY_CLEAR_CACHE = "clear_cache"
private const val KEY_SHARE_WITH_FRIEND = "share_with_friend"
private const val KEY_USER_POLICY = "user_policy"
private const val KEY_PRIVACY_POLICY = "privacy_policy"
private const val KEY_VERSION = "version"
