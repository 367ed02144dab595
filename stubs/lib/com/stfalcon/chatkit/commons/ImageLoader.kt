// Stand-in for chatkit (not served): the image loading callback the chat adapters call for
// avatars and image messages; the app supplies it (Picasso).
package com.stfalcon.chatkit.commons

import android.widget.ImageView

interface ImageLoader {
    fun loadImage(imageView: ImageView?, url: String?, payload: Any?)
}
