/*
 * Shows a queue of information messages one at a time, loading each by id through InformationModel
 * and sliding a panel in and out between them. The ids come from the arguments set by newInstance.
 * onViewCreated loads the first id, and the close button animates the panel out and loads the
 * next. POINT messages offer a one-time reward claim; AGREE messages need a checked box and a
 * recorded action before they close. Once the queue is empty, closing asks TopActivity to reload
 * and pops the back stack, and every network or animation callback returns early if the fragment
 * is no longer added.
 */
package com.ixnevel.quiz.information

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.daimajia.androidanimations.library.BaseViewAnimator
import com.daimajia.androidanimations.library.YoYo
import com.nineoldandroids.animation.ObjectAnimator
import com.ixnevel.quiz.R
import com.ixnevel.quiz.model.sound.Sound
import com.ixnevel.quiz.model.sound.SoundManager
import com.ixnevel.quiz.top.TopActivity
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.onEnd
import com.ixnevel.quiz.utils.popBackStack
import com.ixnevel.quiz.utils.showNetworkErrorDialog
import com.ixnevel.quiz.utils.showOkDialog
import com.ixnevel.quiz.utils.showProgressDialog
import com.ixnevel.quiz.utils.getLifecycleActivity
import com.ixnevel.quiz.utils.lifecycleActivity

class InformationDialogFragment : Fragment() {

	/**
	 * Remaining ids still to show, always consumed from the front with removeAt(0).
	 */
	private var informationIds = mutableListOf<Int>()

	internal lateinit var model: InformationModel

	private val animations = mutableListOf<YoYo.YoYoString>()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val view = inflater.inflate(R.layout.fragment_information_dialog, container, false)
		// The model and the queue are set only when both an activity and arguments exist; a
		// missing int array leaves the queue empty.
		getLifecycleActivity()?.let { activity ->
			arguments?.let { arguments ->
				model = InformationModel(activity)
				informationIds = arguments.getIntArray(KEY_INFORMATION_IDS)?.toMutableList() ?: mutableListOf()
			}
		}
		return view
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		view.findViewById<Button>(R.id.getPointButton).setOnClickListener {
			getPoint()
		}

		view.findViewById<LinearLayout>(R.id.toggleAgreementButton).setOnClickListener {
			// Close is enabled only while the box is checked; load resets agree to false for each
			// AGREE message.
			agree = !agree
			view.findViewById<ImageView>(R.id.agreementImageView).setImageResource(if (agree) R.drawable.multi_check_on else R.drawable.multi_check_off)
			view.findViewById<Button>(R.id.closeButton).isEnabled = agree
		}

		view.findViewById<Button>(R.id.closeButton).setOnClickListener {
			// For an AGREE message, closing first records the action and advances only in the
			// completion callback; other types advance at once.
			model.items.firstOrNull()?.let { information ->
				if (information.actionType == InformationActionType.AGREE) {
					agreeAction {
						if (!isAdded) return@agreeAction
						loadNextInformationOrDismiss()
					}
					return@setOnClickListener
				}
			}
			loadNextInformationOrDismiss()
		}

		// Takes the first id now, so ids [5, 7] load 5 and leave [7] for the close button.
		load(informationIds.removeAt(0))
	}

	private var agree = false

	override fun onDestroyView() {
		// Stops every animation started by animateInformationView and forgets it before the view
		// goes away.
		animations.forEach { animation ->
			animation.stop(false)
		}
		animations.clear()
		super.onDestroyView()
	}

	internal fun loadNextInformationOrDismiss() {
		// With no ids left, the last close ends the screen after asking the host to reload its
		// data, if the host is a TopActivity.
		if (informationIds.isEmpty() && isAdded) {
			(lifecycleActivity as? TopActivity)?.loadTopData()
			popBackStack()
		} else {
			// Close stays disabled through the exit animation and the next load, until the loaded
			// message's type re-enables it.
			requireView().findViewById<Button>(R.id.closeButton).isEnabled = false
			animateInformationView(hidden = true) {
				// Guards the removeAt below in case the queue emptied while the panel was sliding
				// out.
				if (informationIds.isEmpty()) return@animateInformationView
				val informationId = informationIds.removeAt(0)
				load(informationId)
			}
		}
	}

	internal fun load(informationId: Int) {
		// Hides and disables the previous message's controls while the request is in flight.
		requireView().findViewById<RelativeLayout>(R.id.getPointView).visibility = View.GONE
		requireView().findViewById<LinearLayout>(R.id.toggleAgreementButton).visibility = View.GONE
		requireView().findViewById<Button>(R.id.closeButton).isEnabled = false
		requireView().findViewById<Button>(R.id.getPointButton).isEnabled = false

		// On success, the first item in model.items is treated as the current message.
		model.load(informationId, {
			if (!isAdded) return@load

			model.items.firstOrNull()?.let { information ->
				requireView().findViewById<TextView>(R.id.messageTextView).text = information.message
				when (information.actionType) {
					InformationActionType.NONE -> {
						requireView().findViewById<RelativeLayout>(R.id.getPointView).visibility = View.GONE
						requireView().findViewById<LinearLayout>(R.id.toggleAgreementButton).visibility = View.GONE
						requireView().findViewById<Button>(R.id.closeButton).isEnabled = true
					}
					InformationActionType.POINT -> {
						// A null actionedAt means the reward has not been claimed, so the claim
						// view shows; the button's enabled state mirrors that visibility.
						requireView().findViewById<RelativeLayout>(R.id.getPointView).visibility = if (information.actionedAt == null) View.VISIBLE else View.GONE
						requireView().findViewById<Button>(R.id.getPointButton).isEnabled = requireView().findViewById<RelativeLayout>(R.id.getPointView).visibility == View.VISIBLE
						requireView().findViewById<TextView>(R.id.diamondNumTextView).text = information.point.toString()
						requireView().findViewById<LinearLayout>(R.id.toggleAgreementButton).visibility = View.GONE
						requireView().findViewById<Button>(R.id.closeButton).isEnabled = true
					}
					InformationActionType.AGREE -> {
						requireView().findViewById<RelativeLayout>(R.id.getPointView).visibility = View.GONE
						requireView().findViewById<LinearLayout>(R.id.toggleAgreementButton).visibility = View.VISIBLE
						// A fresh AGREE message always starts unchecked with close disabled.
						agree = false
						requireView().findViewById<ImageView>(R.id.agreementImageView).setImageResource(R.drawable.multi_check_off)
						requireView().findViewById<Button>(R.id.closeButton).isEnabled = false
					}
					else -> {
					}
				}

				// Slides the panel back to translationY 0 once its contents are set.
				animateInformationView()
			}
		}, {
			if (!isAdded) return@load
			// Retrying reloads the same id; the queue is not touched.
			showNetworkErrorDialog {
				load(informationId)
			}
		})
	}

	internal fun getPoint() {
		model.items.firstOrNull()?.let { information ->
			if (information.actionType == InformationActionType.POINT && information.actionedAt == null) {
				showProgressDialog(R.string.loading)
				model.addAction(information.informationId, {
					if (!isAdded) return@addAction
					dismissProgressDialog()

					requireView().findViewById<Button>(R.id.getPointButton).isEnabled = false
					requireView().findViewById<RelativeLayout>(R.id.getPointView).visibility = View.GONE
					// The point count fills the format string, so a point of 50 is passed as 50
					// into get_point_message.
					showOkDialog(
						title = getString(R.string.get_point),
						message = String.format(getString(R.string.get_point_message), information.point)
					)
					SoundManager.playSe(Sound.ACHIEVE)
				}, {
					if (!isAdded) return@addAction
					dismissProgressDialog()
					showNetworkErrorDialog {
						getPoint()
					}
				})
			}
		}
	}

	internal fun agreeAction(completion: () -> Unit) {
		// With no current item, completion is never called; an already actioned or non-AGREE item
		// skips the request and completes at once.
		model.items.firstOrNull()?.let { information ->
			if (information.actionType == InformationActionType.AGREE && information.actionedAt == null) {
				showProgressDialog(R.string.loading)
				model.addAction(information.informationId, {
					if (!isAdded) return@addAction
					dismissProgressDialog()
					completion()
				}, {
					if (!isAdded) return@addAction
					dismissProgressDialog()
					showNetworkErrorDialog {
						// A retry reuses the same completion, so a later success still advances
						// the queue.
						agreeAction(completion)
					}
				})
			} else {
				completion()
			}
		}
	}

	companion object {

		private const val KEY_INFORMATION_IDS = "key_information_ids"

		fun newInstance(informationIds: List<Int>): InformationDialogFragment {
			val fragment = InformationDialogFragment()
			val args = Bundle()
			// Ids travel in the fragment arguments as an IntArray, which onCreateView reads back.
			args.putIntArray(KEY_INFORMATION_IDS, informationIds.toIntArray())
			fragment.arguments = args
			return fragment
		}
	}

	private fun animateInformationView(hidden: Boolean = false, completion: () -> Unit = {}) {
		// Starting from the current offset lets a new animation continue from wherever the panel
		// is.
		val translationY = requireView().findViewById<RelativeLayout>(R.id.informationView).translationY
		YoYo.with(object : BaseViewAnimator() {
			override fun prepare(target: View) {
				animatorAgent.playTogether(
						if (hidden) {
							// Moves down by half the background height plus the panel height; a
							// background of 1000 and a panel of 400 end at 900.
							ObjectAnimator.ofFloat(target, "translationY", translationY, requireView().findViewById<RelativeLayout>(R.id.backgroundView).height.toFloat() / 2 + target.height)
						} else {
							ObjectAnimator.ofFloat(target, "translationY", translationY, 0f)
						})
			}
		}).onEnd {
			if (!isAdded) return@onEnd
			completion()
		}.duration(300).playOn(requireView().findViewById(R.id.informationView)).let {
			// Kept so onDestroyView can stop it.
			animations.add(it)
		}
	}
}
