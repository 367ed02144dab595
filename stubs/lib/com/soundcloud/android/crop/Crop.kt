// Stand-in for android-crop (the served 1.0.1 takes no androidx Fragment): picking hands on to
// the system's ACTION_GET_CONTENT picker, cropping to the system's "com.android.camera.action.CROP"
// activity (square, written to the destination Uri). Where no crop activity exists, the picked
// image is centre-cropped to a square here and written to the destination, and the fragment gets
// the REQUEST_CROP result at once. Members: the ones profile/ProfileFragment.kt calls.
package com.soundcloud.android.crop

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import androidx.fragment.app.Fragment
import kotlin.math.min

class Crop private constructor(private val source: Uri, private val destination: Uri) {
    private var square = false

    fun asSquare(): Crop {
        square = true
        return this
    }

    fun start(context: Context, fragment: Fragment) {
        lastDestination = destination
        val intent = Intent("com.android.camera.action.CROP")
            .setDataAndType(source, "image/*")
            .putExtra("crop", "true")
            .putExtra(MediaStore.EXTRA_OUTPUT, destination)
            .putExtra("return-data", false)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        if (square) intent.putExtra("aspectX", 1).putExtra("aspectY", 1)
        try {
            fragment.startActivityForResult(intent, REQUEST_CROP)
        } catch (e: ActivityNotFoundException) {
            cropHere(context, fragment)
        }
    }

    /** No crop activity on the device: crop in place and answer the fragment directly. */
    private fun cropHere(context: Context, fragment: Fragment) {
        val ok = try {
            val bitmap = context.contentResolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it) }
                ?: throw IllegalStateException("cannot read $source")
            val out = if (square) {
                val side = min(bitmap.width, bitmap.height)
                Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side)
            } else {
                bitmap
            }
            context.contentResolver.openOutputStream(destination)?.use { out.compress(Bitmap.CompressFormat.PNG, 100, it) }
                ?: throw IllegalStateException("cannot write $destination")
            true
        } catch (e: Exception) {
            Log.w(TAG, "crop failed", e)
            false
        }
        @Suppress("DEPRECATION")
        fragment.onActivityResult(
            REQUEST_CROP,
            if (ok) Activity.RESULT_OK else Activity.RESULT_CANCELED,
            Intent().putExtra(MediaStore.EXTRA_OUTPUT, destination),
        )
    }

    companion object {
        private const val TAG = "Crop(stand-in)"

        const val REQUEST_PICK = 0x2F01
        const val REQUEST_CROP = 0x2F02

        @Volatile
        private var lastDestination: Uri? = null

        @JvmStatic
        fun of(source: Uri, destination: Uri): Crop = Crop(source, destination)

        @JvmStatic
        fun pickImage(context: Context, fragment: Fragment) {
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
            try {
                fragment.startActivityForResult(intent, REQUEST_PICK)
            } catch (e: ActivityNotFoundException) {
                Log.w(TAG, "no image picker on this device", e)
            }
        }

        /** The cropped image: the result's output Uri, else the destination of the last crop. */
        @JvmStatic
        fun getOutput(result: Intent): Uri? {
            @Suppress("DEPRECATION")
            return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT) ?: result.data ?: lastDestination
        }
    }
}
