/*
 * Wraps an inflated footer view that can show either a button image or a progress bar, plus an
 * increase-limit section that starts hidden. The full constructor first delegates to the
 * context-only one to inflate and wire the button, then fills in both texts and stores the
 * listener that the button forwards to.
 */
package com.ixnevel.quiz.archive

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixnevel.quiz.R

class ArchiveFooter {
    var view: View

    /**
     * Stays null with the context-only constructor, so the button click then does nothing.
     */
    private var onClickListener: OnClickListener? = null

    constructor (context: Context, increaseLimitText: String, diamondNumText: String,
                 listener: OnClickListener? = null) : this(context) {
        view.findViewById<TextView>(R.id.increaseLimitTextView).text = increaseLimitText
        view.findViewById<TextView>(R.id.diamondNumTextView).text = diamondNumText
        onClickListener = listener
    }

    constructor(context: Context) {
        // Inflated without a parent; the caller must attach the view itself.
        view = LayoutInflater.from(context).inflate(R.layout.archive_loading_footer, null)
        view.findViewById<RelativeLayout>(R.id.increaseLimitView).visibility = View.GONE
        // The lambda reads onClickListener at click time, so the listener set later in the full
        // constructor still takes effect.
        view.findViewById<Button>(R.id.increaseLimitButton).setOnClickListener { onClickListener?.onClickIncreaseLimitButton() }
    }

    fun setLoading(isLoading: Boolean) {
        // The two views always have opposite visibility: loading shows only the progress bar.
        view.findViewById<ImageView>(R.id.buttonImageView).visibility = if (isLoading) View.GONE else View.VISIBLE
        view.findViewById<ProgressBar>(R.id.loadingProgressBar).visibility =  if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE.
     */
    fun setLimitButtonVisible(visibility: Int) {
        view.findViewById<RelativeLayout>(R.id.increaseLimitView).visibility = visibility
    }

    interface OnClickListener {
        fun onClickIncreaseLimitButton()
    }
}
