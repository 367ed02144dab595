/*
 * Fragment helpers for this app: fragment transactions, dialogs, a loading screen, sharing,
 * dynamic links, stamp views and screenshot posting. Most helpers check isAdded first and do
 * nothing once the fragment is detached. Helpers that touch the back stack or show a dialog run at
 * once when the lifecycle is at least STARTED. Otherwise they launch a lifecycleScope coroutine
 * that waits in whenStarted, which keeps commits from landing after state is saved. The progress
 * dialog show and dismiss helpers work as a pair through one shared tag, and each @JvmName
 * function forwards a receiver-first call to its extension.
 */
package com.ixnevel.quiz.utils

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.LabeledIntent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import android.transition.Fade
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import com.daimajia.androidanimations.library.BaseViewAnimator
import com.daimajia.androidanimations.library.YoYo
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.nineoldandroids.animation.ObjectAnimator
import com.ixnevel.quiz.R
import com.ixnevel.quiz.billing.BillingFragment
import com.ixnevel.quiz.common.AlertDialogFragment
import com.ixnevel.quiz.common.LoadingFragment
import com.ixnevel.quiz.common.ProgressDialogFragment
import com.ixnevel.quiz.common.ShareBroadcastReceiver
import com.ixnevel.quiz.item.stamp.Stamp
import com.ixnevel.quiz.item.stamp.StampModel
import com.ixnevel.quiz.model.sound.Sound
import com.ixnevel.quiz.model.sound.SoundManager
import com.ixnevel.quiz.multigame.game.MultiGameStampLeftView
import com.ixnevel.quiz.multigame.game.MultiGameStampRightView
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.top.DeepLink
import com.ixnevel.quiz.web.WebActivity
import java.io.File
import java.io.FileOutputStream
import java.net.URLEncoder
import java.util.Calendar
import java.util.Random
import kotlinx.coroutines.launch

/**
 * Shared by showProgressDialog and dismissProgressDialog, so at most one progress dialog is found
 * and dismissed under this tag.
 */
private const val TAG_PROGRESS_DIALOG = "progressDialog"

/**
 * The host activity, or null while the fragment is not attached.
 */
val Fragment.lifecycleActivity: FragmentActivity?
    get() = activity

/**
 * The property getter above already compiles to getLifecycleActivity(Fragment), so this function
 * needs another JVM name to avoid a signature clash.
 */
@JvmName("lifecycleActivityOf")
fun Fragment.getLifecycleActivity(): FragmentActivity? = activity

// The helpers below are also called with the receiver as the first argument; each such form
// (annotated @JvmName) forwards to the extension beside it.

fun FragmentManager.replace(containerId: Int, fragment: Fragment) {
    // commitAllowingStateLoss does not throw if state was already saved, but the change is then
    // lost on restore, and nothing is put on the back stack.
    beginTransaction()
        .replace(containerId, fragment)
        .commitAllowingStateLoss()
}

@JvmName("replaceOf")
fun replace(fragmentManager: FragmentManager, containerId: Int, fragment: Fragment) = fragmentManager.replace(containerId, fragment)

/**
 * Despite its name, this swaps the container's content with replace and records the change on the
 * back stack, so Back restores the previous fragment; plain commit throws if called after state is
 * saved.
 */
fun FragmentManager.add(containerId: Int, fragment: Fragment) {
    beginTransaction()
        .replace(containerId, fragment)
        .addToBackStack(null)
        .commit()
}

@JvmName("addOf")
fun add(fragmentManager: FragmentManager, containerId: Int, fragment: Fragment) = fragmentManager.add(containerId, fragment)

/**
 * Pops this fragment's parent manager, not a child stack, following the lifecycle-gated pattern
 * shared by the helpers below.
 */
fun Fragment.popBackStack() {
    when {
        !isAdded -> {
            // Do nothing.
        }
        // At STARTED or later the pop runs at once; below that it is deferred, and the
        // lifecycleScope coroutine is cancelled if the fragment is destroyed before it starts.
        lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) -> {
            parentFragmentManager.popBackStack()
        }
        else -> {
            lifecycleScope.launch {
                whenStarted {
                    parentFragmentManager.popBackStack()
                }
            }
        }
    }
}

@JvmName("popBackStackOf")
fun popBackStack(fragment: Fragment) = fragment.popBackStack()

/**
 * Removes this fragment itself from its parent manager, deferring until STARTED if needed, without
 * adding to the back stack.
 */
fun Fragment.dismiss() {
    when {
        !isAdded -> {
            // Do nothing.
        }
        lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) -> {
            parentFragmentManager.beginTransaction()
                .remove(this)
                .commit()
        }
        else -> {
            lifecycleScope.launch {
                whenStarted {
                    parentFragmentManager.beginTransaction()
                        .remove(this@dismiss)
                        .commit()
                }
            }
        }
    }
}

/**
 * Adds on top of the existing content rather than replacing it, and names the back-stack entry
 * with the same string used as the tag.
 */
fun Fragment.addFragment(containerId: Int, fragment: Fragment) {
    when {
        !isAdded -> {
            // Do nothing.
        }
        lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) -> {
            parentFragmentManager.beginTransaction().run {
                add(containerId, fragment, fragment.id.toString())
                addToBackStack(fragment.id.toString())
                commit()
            }
        }
        else -> {
            lifecycleScope.launch {
                whenStarted {
                    parentFragmentManager.beginTransaction().run {
                        add(containerId, fragment, fragment.id.toString())
                        addToBackStack(fragment.id.toString())
                        commit()
                    }
                }
            }
        }
    }
}

@JvmName("addFragmentOf")
fun addFragment(fragment: Fragment, containerId: Int, newFragment: Fragment) = fragment.addFragment(containerId, newFragment)

/**
 * Same flow as addFragment but replaces the container's content, with fade transitions set on the
 * incoming fragment before the transaction is built.
 */
fun Fragment.replaceFragment(containerId: Int, fragment: Fragment) {
    when {
        !isAdded -> {
            // Do nothing.
        }
        lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) -> {
            // Transitions must be set before commit to affect this transaction; the deferred
            // branch repeats the same steps.
            fragment.enterTransition = Fade(Fade.IN)
            fragment.exitTransition = Fade(Fade.OUT)
            parentFragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .run {
                    replace(containerId, fragment, fragment.id.toString())
                    addToBackStack(fragment.id.toString())
                    commit()
                }
        }
        else -> {
            lifecycleScope.launch {
                whenStarted {
                    fragment.enterTransition = Fade(Fade.IN)
                    fragment.exitTransition = Fade(Fade.OUT)
                    parentFragmentManager.beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .run {
                            replace(containerId, fragment, fragment.id.toString())
                            addToBackStack(fragment.id.toString())
                            commit()
                        }
                }
            }
        }
    }
}

@JvmName("replaceFragmentOf")
fun replaceFragment(fragment: Fragment, resourceId: Int, newFragment: Fragment) = fragment.replaceFragment(resourceId, newFragment)

/**
 * When tag is null, the dialog's own id string is used as the tag.
 */
fun Fragment.showDialog(fragment: DialogFragment, tag: String? = null) {
    when {
        !isAdded -> {
            // Do nothing.
        }
        lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) -> {
            fragment.show(parentFragmentManager, tag ?: fragment.id.toString())
        }
        else -> {
            lifecycleScope.launch {
                whenStarted {
                    fragment.show(parentFragmentManager, tag ?: fragment.id.toString())
                }
            }
        }
    }
}

/**
 * Puts a LoadingFragment into the full-screen container with no back-stack entry, so Back does not
 * remove it; dismissLoading is the counterpart.
 */
fun Fragment.showLoading() {
    if (!isAdded) {
        return
    }
    val loading = LoadingFragment.newInstance()
    loading.exitTransition = Fade(Fade.OUT)
    // Uses the FragmentManager.replace extension above, so the commit allows state loss.
    parentFragmentManager.replace(R.id.fullScreenContainer, loading)
}

/**
 * Only a LoadingFragment currently in the full-screen container is dismissed; any other fragment
 * there is left alone.
 */
fun Fragment.dismissLoading() {
    when {
        !isAdded -> {
            // Do nothing.
        }
        else -> parentFragmentManager.findFragmentById(R.id.fullScreenContainer)?.run {
            if (this is LoadingFragment) {
                dismiss()
            }
        }
    }
}

@JvmName("dismissLoadingOf")
fun dismissLoading(fragment: Fragment) = fragment.dismissLoading()

/**
 * Broadcasts an intent with action "notification" carrying the resolved message and a drawable id;
 * nothing is sent when the fragment has no activity.
 */
fun Fragment.sendNotification(@StringRes resId: Int) {
    lifecycleActivity?.run {
        val intent = Intent("notification").also { intent ->
            intent.putExtra("message", getString(resId))
            intent.putExtra("imageId", R.drawable.button_icon)
        }
        sendBroadcast(intent)
    }
}

@JvmName("sendNotificationOf")
fun sendNotification(fragment: Fragment, @StringRes resId: Int) = fragment.sendNotification(resId)

/**
 * Builds a share chooser for plain text, listing each matching activity as a LabeledIntent, sorted
 * by display name, and reports the chosen target to ShareBroadcastReceiver with shareType.
 */
fun Fragment.shareChooser(title: String, text: String, shareType: String) {
    lifecycleActivity?.run {
        val sendIntent = Intent().also { intent ->
            with(intent) {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, text)
            }
        }
        val packageManager = packageManager
        // MATCH_DEFAULT_ONLY limits results to activities that accept the default category, as
        // startActivity requires.
        val resInfos = packageManager.queryIntentActivities(sendIntent, PackageManager.MATCH_DEFAULT_ONLY)

        if (resInfos.isEmpty()) {
            this@shareChooser.startActivity(Intent.createChooser(sendIntent, title))
        } else {
            val intentList = ArrayList<LabeledIntent>()

            // Sorting first fixes the order the targets appear in; for A, B, C the loop builds
            // intents in that order.
            resInfos.sortWith(ResolveInfo.DisplayNameComparator(packageManager))
            for (resInfo in resInfos) {
                val packageName = resInfo.activityInfo.packageName
                // Facebook targets are left out of the chooser.
                if (packageName.contains("facebook")) {
                    continue
                }

                val intent = Intent(sendIntent)
                intent.setClassName(packageName, resInfo.activityInfo.name)
                intentList.add(LabeledIntent(intent, packageName, resInfo.loadLabel(packageManager), resInfo.icon))
            }

            // The share type travels as an extra so the receiver can tell which share produced the
            // callback.
            val broadcastIntent = Intent(this, ShareBroadcastReceiver::class.java)
            with(broadcastIntent) {
                putExtra("share_type", shareType)
            }
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and overwrites its
            // extras on each call.
            val pendingIntent = PendingIntent.getBroadcast(this, 0, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT)

            // The last labeled intent becomes the chooser's base and the rest are passed as
            // initial intents; for A, B, C, C is the base and A, B are extras. The IntentSender
            // form, which reports the chosen component, needs API 22.
            val chooseIntent = when {
                // Every target was filtered out, so a plain chooser is shown.
                intentList.isEmpty() -> Intent.createChooser(sendIntent, title)
                // over Android 5.1
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 -> Intent.createChooser(intentList.removeAt(intentList.size - 1),
                    title, pendingIntent.intentSender)
                // lower Android 5.0
                else -> Intent.createChooser(intentList.removeAt(intentList.size - 1), title)
            }

            // Runs after removeAt, so the base intent is not listed twice.
            chooseIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray())
            this@shareChooser.startActivity(chooseIntent)
        }
    }
}

@JvmName("shareChooserOf")
fun shareChooser(fragment: Fragment, title: String, text: String, shareType: String) = fragment.shareChooser(title, text, shareType)

/**
 * The tag lookup keeps a second progress dialog from being shown while one is already in the
 * manager.
 */
fun Fragment.showProgressDialog(@StringRes text: Int) {
    if (isAdded
        && parentFragmentManager.findFragmentByTag(TAG_PROGRESS_DIALOG) == null) {
        val message = getString(text)
        val dialog = ProgressDialogFragment.newInstance(message)
        showDialog(dialog, TAG_PROGRESS_DIALOG)
    }
}

@JvmName("showProgressDialogOf")
fun showProgressDialog(fragment: Fragment, @StringRes messageId: Int) = fragment.showProgressDialog(messageId)

/**
 * If a tagged ProgressDialogFragment exists it is dismissed now or at STARTED. A tagged fragment
 * of another type is ignored, and the elvis branch runs only when the lookup finds nothing.
 */
fun Fragment.dismissProgressDialog() {
    when {
        !isAdded -> {
            // Do nothing.
        }
        else -> parentFragmentManager.findFragmentByTag(TAG_PROGRESS_DIALOG)?.let { fragment ->
            if (fragment is ProgressDialogFragment) {
                when {
                    lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) -> {
                        fragment.dismiss()
                    }
                    else -> {
                        lifecycleScope.launch {
                            whenStarted {
                                fragment.dismiss()
                            }
                        }
                    }
                }
            }
        } ?: lifecycleScope.launch {
            // A show still waiting for STARTED, or whose commit is pending, is queued ahead of
            // this, so the dialog is looked up again once it has been added.
            whenStarted {
                // Posting to the main looper runs after any transaction commit already queued, so
                // a dialog committed just before is found; isAdded is checked again since the
                // fragment may have detached meanwhile.
                Handler(Looper.getMainLooper()).post {
                    if (isAdded) (parentFragmentManager.findFragmentByTag(TAG_PROGRESS_DIALOG) as? ProgressDialogFragment)?.dismiss()
                }
            }
        }
    }
}

@JvmName("dismissProgressDialogOf")
fun dismissProgressDialog(fragment: Fragment) = fragment.dismissProgressDialog()

fun Fragment.showOkDialog(@StringRes titleId: Int, @StringRes messageId: Int) {
    val title = getString(titleId)
    val message = getString(messageId)
    showOkDialog(title, message)
}

fun Fragment.showOkDialog(title: String, message: String) {
    val ok = getString(R.string.ok)
    val alert = AlertDialogFragment.newInstance(title, message)
        .setPositiveButton(ok)
    showDialog(alert)
}

@JvmName("showOkDialogOf")
fun showOkDialog(fragment: Fragment, @StringRes titleId: Int, @StringRes messageId: Int) = fragment.showOkDialog(titleId, messageId)

@JvmName("showOkDialogOf")
fun showOkDialog(fragment: Fragment, title: String, message: String) = fragment.showOkDialog(title, message)

fun Fragment.showOkCancelDialog(
    @StringRes titleId: Int,
    @StringRes messageId: Int,
    listener: () -> Unit = {  },
    ) {
    val title = getString(titleId)
    val message = getString(messageId)
    showOkCancelDialog(title, message,listener)
}

/**
 * OK runs listener and dismisses; Cancel has no callback.
 */
fun Fragment.showOkCancelDialog(
    title: String,
    message: String,
    listener: () -> Unit = {
    },
) {
    val ok = getString(R.string.ok)
    val cancel = getString(R.string.cancel)
    val alert = AlertDialogFragment.newInstance(title, message)
        .setPositiveButton(ok, listener)
        .setNegativeButton(cancel)
    showDialog(alert)
}

@JvmName("showOkCancelDialogOf")
fun showOkCancelDialog(fragment: Fragment, @StringRes titleId: Int, @StringRes messageId: Int, onOkSelected: () -> Unit = { }) =
    fragment.showOkCancelDialog(titleId, messageId, onOkSelected)

@JvmName("showOkCancelDialogOf")
fun showOkCancelDialog(fragment: Fragment, title: String, message: String, onOkSelected: () -> Unit = { }) =
    fragment.showOkCancelDialog(title, message, onOkSelected)

fun Fragment.showDisableCancelDialog(
    @StringRes titleId: Int,
    @StringRes messageId: Int,
    listener: () -> Unit = { },
) {
    val title = getString(titleId)
    val message = getString(messageId)
    showDisableCancelDialog(title, message, listener)
}

fun Fragment.showDisableCancelDialog(
    title: String,
    message: String,
    listener: () -> Unit = { },
) {
    val ok = getString(R.string.ok)
    val ad = AlertDialogFragment.newInstance(title, message)
        .setPositiveButton(ok, listener)
        .disableCancel()
    showDialog(ad)
}

/**
 * On OK, a BillingFragment is opened as a dialog from this fragment.
 */
fun Fragment.showPointShortageDialog() {
    showOkCancelDialog(
        R.string.point_shortage,
        R.string.point_shortage_message
    ) {
        showDialog(BillingFragment.newInstance())
    }
}

@JvmName("showPointShortageDialogOf")
fun showPointShortageDialog(fragment: Fragment) = fragment.showPointShortageDialog()

/**
 * Only a retry button is offered, which runs onConfirm.
 */
fun Fragment.showNetworkErrorDialog(onConfirm: () -> Unit = { }) {
    val title = getString(R.string.network_error)
    val message = getString(R.string.network_error_message)
    val retry = getString(R.string.retry)
    val ad = AlertDialogFragment.newInstance(title, message)
        .setPositiveButton(retry, onConfirm)
        .disableCancel()
    showDialog(ad)
}

@JvmName("showNetworkErrorDialogOf")
fun showNetworkErrorDialog(fragment: Fragment, onRetrySelected: () -> Unit = { }) = fragment.showNetworkErrorDialog(onRetrySelected)

/**
 * Builds a short Firebase Dynamic Link for deepLink.link with app identifiers for both platforms.
 * success gets the short URI; failure runs when the request fails.
 */
fun Fragment.loadDynamicLink(
    deepLink: DeepLink,
    success: (Uri) -> Unit,
    failure: () -> Unit,
) {
    FirebaseDynamicLinks.getInstance().createDynamicLink()
        .setLink(deepLink.link)
        .setDomainUriPrefix("https://links.example/link")
        .setAndroidParameters(
            DynamicLink.AndroidParameters.Builder("com.ixnevel.quiz")
                .build()
        )
        .setIosParameters(
            DynamicLink.IosParameters.Builder("com.ixnevel.quiz")
                .setAppStoreId("APP_STORE_ID")
                .build()
        )
        .buildShortDynamicLink()
        .addOnSuccessListener { dynamicLink ->
            // Short link created
            dynamicLink.shortLink?.run {
                // If the task succeeds but shortLink is null, neither success nor failure is
                // called.
                success(this)
            }
        }.addOnFailureListener {
            // Error
            failure()
        }
}

@JvmName("loadDynamicLinkOf")
fun loadDynamicLink(fragment: Fragment, deepLink: DeepLink, onSuccess: (Uri) -> Unit, onError: () -> Unit) =
    fragment.loadDynamicLink(deepLink, onSuccess, onError)

/**
 * Button i shows selected stamp i; for 3 stamps and 5 buttons, buttons 0–2 are shown and enabled,
 * 3–4 hidden and disabled. Selected stamps are reloaded into the model first.
 */
fun Fragment.setupStampView(
    model: StampModel,
    stampButtons: List<Button>,
) {
    lifecycleActivity?.apply {
        model.loadSelectedStamps()
        stampButtons.forEachIndexed { index, imageView ->
            if (index < model.selectedStamps.size) {
                val stamp = model.selectedStamps[index]
                // The stamp's name is used as a drawable resource name; getIdentifier returns 0
                // when none matches.
                val resId = resources.getIdentifier(stamp.name, "drawable", packageName)
                imageView.setBackgroundResource(resId)
                imageView.visibility = View.VISIBLE
                imageView.isEnabled = true
            } else {
                // INVISIBLE keeps the button's layout space, so the remaining buttons do not
                // shift.
                imageView.visibility = View.INVISIBLE
                imageView.isEnabled = false
            }
        }
    }
}

/**
 * Toggles the stamp panel by sliding it vertically over 200 ms. The returned handle goes into
 * animations so the caller can stop it later.
 */
fun Fragment.animateStampView(
    stampView: View,
    animations: MutableList<YoYo.YoYoString>,
    isHidden: Boolean = false,
) {
    // Read before the animation starts, so it is the starting offset for either direction.
    val translationY = stampView.translationY

    val animation = YoYo.with(object : BaseViewAnimator() {
        override fun prepare(target: View?) {
            animatorAgent.playTogether(when {
                // Slides down by the view's height when hiding is forced or the view is less than
                // half hidden; otherwise it slides back to 0. With height 200: offset 0 goes to
                // 200, offset 150 goes to 0.
                isHidden || translationY < target!!.height.toFloat() / 2 -> {
                    ObjectAnimator.ofFloat(target, "translationY", translationY, target!!.height.toFloat())
                }
                else -> {
                    ObjectAnimator.ofFloat(target, "translationY", translationY, 0f)
                }
            })
        }
    })
        .duration(200)
        .playOn(stampView)
    animations.add(animation)
}


/**
 * Shows a player's stamp in a bubble on a random side over contentView. It slides in and fades in,
 * then fades out and is removed, with a sound played as it appears.
 */
fun Fragment.showStampBubble(
    player: Player,
    stamp: Stamp,
    contentView: ViewGroup,
    container: View,
    animations: MutableList<YoYo.YoYoString>,
) {
    lifecycleActivity?.apply {
        val random = Random()
        val isLeft = random.nextBoolean()
        val defaultColor = ContextCompat.getColor(this, R.color.white)
        var stampView = when {
            isLeft -> MultiGameStampLeftView(this).also { it.bind(player, stamp, defaultColor) }
            else -> MultiGameStampRightView(this).also { it.bind(player, stamp, defaultColor) }
        }
        val scale = resources.displayMetrics.density
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ).also {
            it.addRule(RelativeLayout.ALIGN_TOP, R.id.aroundCatImage)
        }

        val parentWidth = container.width
        // Horizontal margin is random in [0, 32dp + 10% of container width); at density 2 and
        // width 1000 px the bound is 64 + 100 = 164 px.
        val widthFraction = (0.1 * parentWidth).toInt()
        val margin = ((32 * scale).toInt() + widthFraction)
        val horizontalRandom = random.nextInt(margin)
        if (isLeft) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
            layoutParams.marginStart = horizontalRandom
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            layoutParams.marginEnd = horizontalRandom
        }
        val parentHeight = container.height
        val verticalMargin = (32 * scale).toInt()
        // Vertical offset is random within the container height, or within 32dp if the container
        // has not been laid out (height 0), since nextInt needs a positive bound.
        val verticalRandom = random.nextInt(if (parentHeight > 0) parentHeight else verticalMargin)
        layoutParams.topMargin = verticalRandom
        // 5dp elevation, converted to pixels with the display density.
        stampView.elevation = (3 + 2) * scale
        stampView.layoutParams = layoutParams
        // The tag holds the player id, so the bubble can be found by player.
        stampView.tag = "stamp${player.playerId}"

        contentView.addView(stampView)

        val fullWidth = 42 * scale

        // The bubble starts 42dp off its own side: negative on the left, positive on the right.
        val translationFrom = when {
            isLeft -> -fullWidth
            else -> fullWidth
        }
        // Over 1000 ms, alpha goes to 1 early and holds, while translationX closes in by shrinking
        // steps (30%, 15%, 7%, 3%, 0) to ease into place.
        val animation1 = YoYo.with(object : BaseViewAnimator() {
            override fun prepare(target: View?) {
                animatorAgent.playTogether(
                    ObjectAnimator.ofFloat(target, "alpha", 0f, 1f, 1f, 1f, 1f, 1f, 1f),
                    ObjectAnimator.ofFloat(
                        target,
                        "translationX",
                        translationFrom,
                        translationFrom * 0.3f,
                        translationFrom * 0.15f,
                        translationFrom * 0.07f,
                        translationFrom * 0.03f,
                        0f
                    )
                )
            }
        }).onEnd {
            // Both isAdded checks guard against the fragment detaching during the animation or the
            // fade before the view is removed.
            if (isAdded) {
                stampView.fadeOut(0L) {
                    if (isAdded) {
                        contentView.removeView(stampView)
                    }
                }
            }
        }
            .duration(1000)
            .playOn(stampView)
        // Stored so the caller can cancel the animation; the sound plays right after it starts.
        animations.add(animation1)
        SoundManager.playSe(Sound.PO)
    }
}

/**
 * Latency under 100 shows full strength, 100–199 medium, and 200 or more low; a negative value
 * counts as full.
 */
fun Fragment.updateWifiImage(wifiImage: ImageView, latency: Long) {
    when {
        latency < 100 -> wifiImage.setImageResource(R.drawable.wifi_full)
        latency in 100..199 -> wifiImage.setImageResource(R.drawable.wifi_mid)
        else -> wifiImage.setImageResource(R.drawable.wifi_low)
    }
}

/**
 * Writes a PNG capture of contentView to cacheDir/images and returns it, or null when the fragment
 * has no activity or viewCapture returns null.
 */
private fun Fragment.saveCapture(contentView: View): File? {
    lifecycleActivity?.run {
        val path = File(cacheDir, "images")
        path.mkdirs()
        // kk is the 1–24 hour format; with no year and only second precision, two captures in the
        // same second share a name and the later one overwrites the file.
        val dateStr = DateFormat.format("MMddkkmmss", Calendar.getInstance()).toString()
        val file = File(path, "quiz$dateStr.png")
        val bmp = viewCapture(contentView)

        bmp?.let {
            val stream = FileOutputStream(file)
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.flush()
            stream.close()

            return file
        }
    }
    return null
}

/**
 * Opens WebActivity with the URL in the "key_url" extra.
 */
fun Fragment.showWeb(url: String) {
        val intent = Intent(lifecycleActivity, WebActivity::class.java)
        intent.putExtra("key_url", url)
        startActivity(intent)
}

@JvmName("showWebOf")
fun showWeb(fragment: Fragment, url: String) = fragment.showWeb(url)

/**
 * Shares the message with a screenshot of contentView through a composer activity matched by exact
 * package and class name. If that activity is missing, it opens the web share URL with the text
 * only. Nothing starts if the capture could not be saved.
 */
fun Fragment.startTwitterIntent(message: String, contentView: View) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.putExtra(Intent.EXTRA_TEXT, "${message}")
    val file = saveCapture(contentView)
    // The file is exposed through the app's FileProvider authority as a content URI, which the
    // receiving app can read only with the grant below.
    if (file != null) {
        val uri = FileProvider.getUriForFile(
            requireContext(),
            "com.ixnevel.quiz.fileprovider",
            file
        )
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.type = "image/png"

        // Only an exact package and class match counts; the first such resolve result is used.
        val twitterResolveInfo = requireContext().packageManager.queryIntentActivities(intent,
            PackageManager.MATCH_DEFAULT_ONLY
        ).firstOrNull { resolveInfo ->
            resolveInfo.activityInfo.packageName == "com.twitter.android" &&
                    resolveInfo.activityInfo.name == "com.twitter.composer.ComposerActivity"
        }
        when {
            twitterResolveInfo != null -> {
                intent.setClassName(twitterResolveInfo.activityInfo.packageName,
                    twitterResolveInfo.activityInfo.name)
                // Assigning flags replaces any flags set earlier on this intent with just the
                // read-URI grant.
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                requireContext().startActivity(intent)
            }
            else -> {
                // The message is URL-encoded as UTF-8 into the text parameter; the screenshot is
                // not attached in this path.
                val url = String.format(
                    "https://twitter.com/intent/tweet?text=%s",
                    URLEncoder.encode(message, "UTF-8")
                )
                val default = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                requireContext().startActivity(default)
            }
        }
    }
}

@JvmName("startTwitterIntentOf")
fun startTwitterIntent(fragment: Fragment, message: String, contentView: View) = fragment.startTwitterIntent(message, contentView)
