/*
 * Wraps a fixed fragment as a no-argument function that always returns that same instance.
 */
package com.ixnevel.quiz.makequiz.makequizlist

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
