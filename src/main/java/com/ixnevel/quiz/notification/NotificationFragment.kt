/*
 * Shows short messages one at a time in a banner that slides down from the top. notify chains each
 * message onto a Bolts task, so the next banner waits until the previous one finishes sliding out.
 * Each banner waits 700 ms on a Handler, slides in over 300 ms, stays for 2000 ms and slides out
 * over 200 ms. onDestroyView cancels pending handlers and resets the chain.
 */
package com.ixnevel.quiz.notification

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import bolts.Task
import bolts.TaskCompletionSource
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.onEnd
import com.ixnevel.quiz.utils.setPlayerImage
import kotlinx.android.synthetic.main.fragment_notification.view.*

class NotificationFragment : Fragment() {
    // Starts as a completed task, so the first notify shows at once.
    private var task: Task<Void> = Task.forResult(null)
    // Every posted Handler is kept so its delayed start can be cancelled in onDestroyView.
    private val handlers = mutableListOf<Handler>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View? {
        return inflater.inflate(R.layout.fragment_notification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handlers.forEach { it.removeCallbacksAndMessages(null) }
        handlers.clear()
        task = Task.forResult(null)
    }

    // A null message is dropped; an imageId of 0 means the image string is used instead.
    fun notify(message: String?, image: String? = null, @DrawableRes imageId: Int) {
        message ?: return
        // Chain onto the previous task so notifications are shown one after another
        task = task.continueWithTask {
            notifyAsync(message, image, imageId)
        }
    }

    // The returned task completes when the slide-out animation ends, which releases the next
    // chained message.
    private fun notifyAsync(message: String, image: String? = null, @DrawableRes imageId: Int) : Task<Void> {
        val taskCompletionSource = TaskCompletionSource<Void>()
        showNotification(message, image, imageId) {
            if (!isAdded) return@showNotification
            taskCompletionSource.setResult(null)
        }
        return taskCompletionSource.task
    }

    private fun showNotification(
        message: String,
        image: String? = null,
        @DrawableRes imageId: Int,
        listener: () -> Unit = {}
    ) {
        requireView().notificationTextView.text = message
        
        // A nonzero drawable resource takes precedence over the image string.
        if (imageId != 0) {
            requireView().notificationImage.setImageResource(imageId)
        } else {
            requireView().notificationImage.setPlayerImage(image)
        }

        // From the post to the end of the slide-out takes about 700 + 300 + 2000 + 200 = 3200 ms.
        val handler = Handler().apply {
            postDelayed({
                if (!isAdded) return@postDelayed
                requireView().notificationView.visibility = View.VISIBLE
                YoYo.with(Techniques.SlideInDown).duration(300L).onEnd {
                    if (!isAdded) return@onEnd
                    YoYo.with(Techniques.SlideOutUp).delay(2000L).duration(200L).onEnd {
                        if (!isAdded) return@onEnd
                        listener()
                    }.playOn(requireView().notificationView)
                }.playOn(requireView().notificationView)
            }, 700L)
        }
        handlers.add(handler)
    }

    private fun setupView() {
        // INVISIBLE rather than GONE keeps the banner's layout space until the first animation
        // shows it.
        requireView().notificationView.visibility = View.INVISIBLE
    }
}
