package com.ixnevel.quiz.utils

import android.graphics.Bitmap
import com.ixnevel.quiz.model.api.ApiManager
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView

import com.squareup.picasso.Picasso
import com.ixnevel.quiz.R

/**
 * Paths that already use the https scheme load unchanged. Anything else, including http URLs, is
 * appended to the player image path of the game server (ApiManager.baseUrl). The player icon shows until the load finishes.
 */
fun ImageView.setPlayerImage(imagePath: String?) {
    val uri = Uri.parse(imagePath ?: "empty.png")
    val url = if (uri.scheme == "https") imagePath else "${ApiManager.baseUrl(context)}quiz/player/${imagePath ?: "empty.png"}"
    Picasso.get().load(url).placeholder(R.drawable.player_icon).into(this)
}
fun ImageView.setPlayerImage() {
    setPlayerImage(SharedUtils.string(this.context, "playerImage"))
}
// The forms below take the view as the first argument and forward to the extensions.
@JvmName("setPlayerImageOf")
fun setPlayerImage(view: ImageView, imagePath: String?) = view.setPlayerImage(imagePath)
@JvmName("setPlayerImageOf")
fun setPlayerImage(view: ImageView) = view.setPlayerImage()
fun ImageView.setButtonImage(buttonName:String? = null) {
    val button = buttonName ?: SharedUtils.string(this.context,"currentButton") ?: "button1"
    // getIdentifier returns 0 when no drawable has this name. The view tag records the id that is
    // shown.
    val resId = this.context.resources.getIdentifier(button, "drawable", this.context.packageName)
    this.setImageResource(resId)
    this.tag = resId
}
// Switches between the plain drawable and its "_on" variant, tracking the current one in the tag
fun ImageView.toggleButtonImage(buttonName:String? = null) {
    val button = buttonName ?: SharedUtils.string(this.context,"currentButton") ?: "button1"
    val resId = this.context.resources.getIdentifier(button, "drawable", this.context.packageName)
    val otherResId = this.context.resources.getIdentifier("${button}_on", "drawable", this.context.packageName)
    // An empty tag counts as off, so the first toggle shows the "_on" drawable.
    val isOn = (this.tag != null && this.tag as Int == otherResId)
    this.setImageResource(if (isOn) resId else otherResId)
    this.tag = if (isOn) resId else otherResId
}
@JvmName("toggleButtonImageOf")
fun toggleButtonImage(view: ImageView, buttonName: String? = null) = view.toggleButtonImage(buttonName)
fun Button.setButtonImage() {
    val button = SharedUtils.string(this.context,"currentButton") ?: "button1"
    // Buttons use the "<name>_button" drawable, for example "button1_button".
    val resId = this.context.resources.getIdentifier("${button}_button", "drawable", this.context.packageName)
    this.setBackgroundResource(resId)
}
/**
 * Returns a copy of the view's drawing cache, or null when no cache is produced.
 */
fun View.viewCapture():Bitmap? {
    this.isDrawingCacheEnabled = true
    val cache: Bitmap? = this.getDrawingCache()
    if (cache != null) {
        // The copy is taken before the cache is disabled, so the bitmap stays valid after the
        // cache is released.
        val bitmap = Bitmap.createBitmap(cache)
        this.isDrawingCacheEnabled = false
        return bitmap
    }
    return null
}
@JvmName("viewCaptureOf")
fun viewCapture(view: View): Bitmap? = view.viewCapture()
