/*
 * Lets the player edit their name, description and picture. Tapping the image starts a pick, and
 * onActivityResult sends the pick to a square crop, which Picasso loads at 192x192 into
 * playerBitmap. Saving trims both fields and stops on an empty name. Otherwise it either updates
 * the player directly, or first uploads the bitmap as a PNG under a random filename and then
 * passes that filename to updatePlayer. Server results can reject the image, name or description,
 * and network failures offer a retry that repeats the same call.
 */
package com.ixnevel.quiz.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.makeramen.roundedimageview.RoundedImageView
import com.soundcloud.android.crop.Crop
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.ixnevel.quiz.App
import com.ixnevel.quiz.R
import com.ixnevel.quiz.model.api.request
import com.ixnevel.quiz.utils.StringUtils
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.setPlayerImage
import com.ixnevel.quiz.utils.setString
import com.ixnevel.quiz.utils.showNetworkErrorDialog
import com.ixnevel.quiz.utils.showOkDialog
import com.ixnevel.quiz.utils.showProgressDialog
import com.ixnevel.quiz.utils.string
import com.ixnevel.quiz.utils.trimmed
import com.ixnevel.quiz.utils.lifecycleActivity
import java.io.ByteArrayOutputStream
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class ProfileFragment : Fragment() {
    companion object {
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }

    private var playerBitmap: Bitmap? = null

    /**
     * Kept in a field because Picasso holds Targets only weakly, so a local object could be
     * collected before loading finishes. Failures and placeholders are ignored, which leaves the
     * previous image and playerBitmap unchanged.
     */
    private val onCropImage = object : Target {
        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) {
            view!!.findViewById<RoundedImageView>(R.id.profileImage).setImageBitmap(bitmap)
            playerBitmap = bitmap
        }

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}
        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returns without wiring any listeners when lifecycleActivity is null. Stored name and
        // description prefill the fields only when present.
        val activity = this.lifecycleActivity ?: return
        activity.string("playerName")
            ?.let { view.findViewById<EditText>(R.id.profileNameEditText).setText(it) }
        activity.string("playerDescription")
            ?.let { view.findViewById<EditText>(R.id.descriptionEditText).setText(it) }
        setPlayerImage(view.findViewById<RoundedImageView>(R.id.profileImage))

        view.findViewById<Button>(R.id.saveButton).setOnClickListener { onClickSaveButton(view) }
        view.findViewById<RoundedImageView>(R.id.profileImage).setOnClickListener {
            Crop.pickImage(activity, this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A successful pick that carries a URI starts cropping. A crop result is passed on
        // whatever its result code, and handleCrop drops anything but RESULT_OK. Cancelled picks
        // and results without data fall through.
        if (requestCode == Crop.REQUEST_PICK && resultCode == Activity.RESULT_OK) {
            if (data == null) return
            val imageUri = data.data ?: return
            beginCrop(imageUri)
        } else if (requestCode == Crop.REQUEST_CROP && data != null) {
            handleCrop(resultCode, data)
        }
    }

    private fun onClickSaveButton(view: View) {
        val activity = this.lifecycleActivity ?: return

        val nameEditText = view.findViewById<EditText>(R.id.profileNameEditText)
        val name = nameEditText.text.toString().trimmed()
        // An empty name, after trimming, ends the save silently, before the keyboard or the
        // progress dialog is touched.
        if (name.isEmpty()) return
        val description = view.findViewById<EditText>(R.id.descriptionEditText).text.toString()
            .trimmed()

        val imm =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE ) as InputMethodManager
        imm.hideSoftInputFromWindow(nameEditText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        showProgressDialog(R.string.wait_a_moment)

        // Copied to a local so that the null check smart-casts. With no new picture, only the text
        // fields are sent.
        val playerBitmap = playerBitmap
        if (playerBitmap == null) {
            updatePlayer(name, description)
            return
        }
        // Generated once here so that the upload and the later player update refer to the same
        // key.
        val filename = StringUtils.randomStringWithLength(20) + ".png"
        uploadPlayerBitmap(filename) {
            // Skipped once the fragment is no longer added, because updatePlayer works on its
            // activity and dialogs.
            if (!this.isAdded) {
                return@uploadPlayerBitmap
            }
            updatePlayer(name, description, filename)
        }
    }

    private fun beginCrop(source: Uri) {
        val activity = this.lifecycleActivity ?: return
        // Output always goes to the same file named cropped in the cache directory, so each crop
        // overwrites the previous one.
        Crop.of(source, Uri.fromFile(File(activity.cacheDir, "cropped")))
            .asSquare()
            .start(activity, this)
    }

    private fun handleCrop(resultCode: Int, result: Intent) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Skipping Picasso's memory cache matters because the crop file path never changes, and a
        // cached copy would show the earlier crop.
        Picasso.get()
            .load(Crop.getOutput(result))
            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
            .resize(192, 192)
            .into(onCropImage)
    }

    internal fun uploadPlayerBitmap(filename: String, completion: () -> Unit) {
        // Returns without calling completion when no bitmap is held.
        val playerBitmap = playerBitmap ?: return
        val bitmapStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        playerBitmap.compress(Bitmap.CompressFormat.PNG, 100, bitmapStream)
        val byte = bitmapStream.toByteArray()

        // The upload key prefixes the filename with quiz/player/, while updatePlayer later
        // receives the bare filename.
        val requestFilename = "quiz/player/$filename"
            .toRequestBody("text/plain".toMediaTypeOrNull())

        val requestFile = byte.toRequestBody("image/png".toMediaTypeOrNull())

        val dummy1 = "dummy".toRequestBody("text/plain".toMediaTypeOrNull())
        val dummy2 = "dummy".toRequestBody("text/plain".toMediaTypeOrNull())

        App.api.uploadS3(requestFilename, requestFile, dummy1, dummy2).request({
            if (!this.isAdded) {
                return@request
            }
            // A rejected image closes the progress dialog and stops here. Completion runs only for
            // an accepted upload, and in the save flow it leads to updatePlayer, which dismisses
            // the dialog.
            if (!it.response.result.isSafe) {
                dismissProgressDialog()
                showOkDialog(
                    R.string.error,
                    R.string.invalid_player_image
                )
                return@request
            }

            completion()
        }, {
            if (!this.isAdded) {
                return@request
            }
            // The retry repeats the upload with the same filename and completion.
            showNetworkErrorDialog {
                uploadPlayerBitmap(filename, completion)
            }
        })
    }

    internal fun updatePlayer(
        name: String,
        description: String,
        image: String? = null
    ) {
        val activity = this.lifecycleActivity ?: return
        val ios = "Android"
        val osVersion = Build.VERSION.RELEASE
        val device = Build.MODEL
        App.api.updatePlayer(
            name,
            description,
            image,
            ios,
            osVersion,
            device,
            "dummy",
            "dummy"
        ).request({
            if (!this.isAdded) {
                return@request
            }
            dismissProgressDialog()
            // The name is checked before the description, so when both are rejected only the name
            // error shows and nothing is saved.
            if (!it.response.result.isSafeName) {
                showOkDialog(
                    R.string.error,
                    R.string.invalid_player_name
                )
                return@request
            }
            if (!it.response.result.isSafeDescription) {
                showOkDialog(
                    R.string.error,
                    R.string.invalid_player_description
                )
                return@request
            }

            // Saved locally only after the server accepts both name and description. The image key
            // changes only when a new image was uploaded, and the bitmap is cleared then so a later
            // save without a new image skips the upload.
            activity.setString(name, "playerName")
            activity.setString(description, "playerDescription")
            if (image != null) {
                activity.setString(image, "playerImage")
                playerBitmap = null
            }
            showOkDialog(
                R.string.update_profile,
                R.string.update_profile_message
            )
        }, {
            if (!this.isAdded) {
                return@request
            }
            // The retry resends the same name, description and image key, so a failure after a
            // successful upload does not upload again.
            showNetworkErrorDialog {
                updatePlayer(name, description, image)
            }
        })
    }
}
