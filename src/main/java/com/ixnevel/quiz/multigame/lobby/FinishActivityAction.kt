/*
 * A function object that finishes the given activity when invoked, usable wherever a () -> Unit
 * callback is expected.
 */
package com.ixnevel.quiz.multigame.lobby

import androidx.fragment.app.FragmentActivity

internal class FinishActivityAction(private val activity: FragmentActivity): () -> Unit {

    override fun invoke() {
        activity.finish()
    }

}
