/*
 * A single shared ImageLoader for the chat UI library that fetches each image with Picasso into
 * the given view, showing the player icon as a placeholder until the image loads.
 */
package com.ixnevel.quiz.multigame.lobby

import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.stfalcon.chatkit.commons.ImageLoader
import com.ixnevel.quiz.R

internal object PicassoImageLoader: ImageLoader {

    /**
     * The payload argument is not used.
     */
    override fun loadImage(imageView: ImageView?, url: String?, payload: Any?) {
        Picasso.get()
            .load(url)
            .placeholder(
                R.drawable.player_icon
            )
            .into(
                imageView
            )
    }

}
