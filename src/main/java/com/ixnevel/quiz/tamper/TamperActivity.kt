/*
 * Shows the tamper layout in an activity whose back button does nothing.
 */
package com.ixnevel.quiz.tamper

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.ixnevel.quiz.R

class TamperActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tamper)
    }

    /**
     * Not calling super keeps back presses from closing this screen.
     */
    override fun onBackPressed() {
        // Do nothing
    }
}
