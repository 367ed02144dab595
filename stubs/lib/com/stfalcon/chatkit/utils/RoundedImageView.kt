// Stand-in for chatkit (not served): an ImageView clipped to rounded corners, used by the image
// message layouts (IncomingImageMessageBinding / OutcomingImageMessageBinding).
package com.stfalcon.chatkit.utils

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView

class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ImageView(context, attrs, defStyleAttr) {

    /** Corner radius in pixels (default 12dp). */
    var cornerRadius: Float = 12f * resources.displayMetrics.density
        set(value) {
            field = value
            invalidateOutline()
        }

    init {
        scaleType = ScaleType.CENTER_CROP
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
        clipToOutline = true
    }
}
