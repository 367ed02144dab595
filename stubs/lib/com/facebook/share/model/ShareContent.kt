// Stand-in for Facebook Share (see com/facebook/share/Share.kt): the contents the app builds.
package com.facebook.share.model

import android.graphics.Bitmap

/**
 * Builders fill plain holders; this SharePhoto keeps only a bitmap, unlike the SDK's, which also
 * holds an image URL and caption.
 */
abstract class ShareContent

class ShareHashtag(val hashtag: String?) {
    class Builder {
        private var hashtag: String? = null
        fun setHashtag(hashtag: String?) = apply { this.hashtag = hashtag }
        fun build() = ShareHashtag(hashtag)
    }
}

class SharePhoto(val bitmap: Bitmap?) {
    class Builder {
        private var bitmap: Bitmap? = null
        fun setBitmap(bitmap: Bitmap?) = apply { this.bitmap = bitmap }
        fun build() = SharePhoto(bitmap)
    }
}

class SharePhotoContent(val photos: List<SharePhoto>) : ShareContent() {
    class Builder {
        private val photos = mutableListOf<SharePhoto>()
        fun addPhoto(photo: SharePhoto) = apply { photos.add(photo) }
        fun build() = SharePhotoContent(photos.toList())
    }
}

class ShareMediaContent(val media: List<SharePhoto>, val shareHashtag: ShareHashtag?) : ShareContent() {
    class Builder {
        private val media = mutableListOf<SharePhoto>()
        private var shareHashtag: ShareHashtag? = null
        fun addMedium(medium: SharePhoto) = apply { media.add(medium) }
        fun setShareHashtag(shareHashtag: ShareHashtag?) = apply { this.shareHashtag = shareHashtag }
        fun build() = ShareMediaContent(media.toList(), shareHashtag)
    }
}
