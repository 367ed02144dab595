/*
 * Runs after the sudden-death slide. It hides the sudden-death container, then calls the
 * completion of the ShowSuddenDeathAction that started the slide.
 */
package com.ixnevel.quiz.multigame.game

import android.view.View
import android.widget.RelativeLayout
import com.ixnevel.quiz.R

internal class SuddenDeathEndAction(private val action: ShowSuddenDeathAction): () -> Unit {
    override fun invoke() {
        if (!action.fragment.isAdded) {
            return
        }

        val view = action.fragment.requireView().findViewById<RelativeLayout>(R.id.suddenDeathContainer)
        view.visibility = View.GONE
        action.completion()
    }
}
