package com.ixnevel.quiz.common

import androidx.fragment.app.Fragment
import com.ixnevel.quiz.R

/**
 * The full-screen loading cover put in R.id.fullScreenContainer by showLoading().
 */
class LoadingFragment : Fragment(R.layout.fragment_loading) {
    companion object {
        fun newInstance() = LoadingFragment()
    }
}
