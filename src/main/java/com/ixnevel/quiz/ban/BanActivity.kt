/*
 * Shows the ban screen layout and ignores the back button, so pressing back never leaves this
 * screen.
 */
package com.ixnevel.quiz.ban

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.ixnevel.quiz.R

class BanActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ban)
    }

    override fun onBackPressed() {
        //back button not work
    }
}
