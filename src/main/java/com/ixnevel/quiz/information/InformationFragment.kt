/*
 * Shows a single information entry and lets the user claim its point reward. newInstance stores
 * the Information in the argument bundle. onCreateView builds an InformationModel from the hosting
 * activity, and onViewCreated reads the bundle back to fill in the message, the point count and
 * the claim row. Tapping the claim button calls getPoint, which asks the model to record the
 * action. On success it hides the claim row, shows a dialog and plays a sound; on failure it
 * offers a retry.
 */
package com.ixnevel.quiz.information

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ixnevel.quiz.R
import com.ixnevel.quiz.model.sound.Sound
import com.ixnevel.quiz.model.sound.SoundManager
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.showNetworkErrorDialog
import com.ixnevel.quiz.utils.showOkDialog
import com.ixnevel.quiz.utils.showProgressDialog
import com.ixnevel.quiz.utils.lifecycleActivity

class InformationFragment : Fragment() {
    /**
     * Assigned in onCreateView only when lifecycleActivity is non-null, and read later by
     * getPoint.
     */
    private lateinit var model: InformationModel
    private lateinit var information: Information

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_information, container, false)
        lifecycleActivity?.let {
            model = InformationModel(it)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        val args = arguments ?: return
        // Only a fragment built through newInstance carries this key. When arguments is null,
        // setupView returns before this line and leaves information unassigned.
        information = args.getSerializable(KEY_INFORMATION) as Information

        requireView().findViewById<TextView>(R.id.messageTextView).text = information.message
        requireView().findViewById<TextView>(R.id.diamondNumTextView).text = information.point.toString()
        // The reward can only be claimed once, for point-type information
        requireView().findViewById<RelativeLayout>(R.id.getPointView).apply {
            visibility = if (information.actionType == InformationActionType.POINT && information.actionedAt == null) View.VISIBLE else View.GONE
        }
        requireView().findViewById<Button>(R.id.getPointButton).apply {
            // Reads the visibility set just above, so the button is enabled exactly when the claim
            // row is shown; swapping these two blocks would break that link.
            isEnabled = requireView().findViewById<RelativeLayout>(R.id.getPointView).visibility == View.VISIBLE
            setOnClickListener { getPoint() }
        }
    }

    fun getPoint() {
        showProgressDialog(this, R.string.loading)
        // Id and point are copied before the asynchronous call so the callbacks format the same
        // values that were sent.
        val informationId = this.information.informationId
        val point = this.information.point
        model.addAction(informationId, {
            // The response can arrive after the fragment is detached; without this guard,
            // requireView and getString would throw.
            if (!isAdded) return@addAction
            dismissProgressDialog(this)
            val text = getString(R.string.get_point_message).format(point)
            requireView().findViewById<Button>(R.id.getPointButton).isEnabled = false
            requireView().findViewById<RelativeLayout>(R.id.getPointView).visibility = View.GONE
            showOkDialog(this, getString(R.string.get_point), text)
            SoundManager.playSe(Sound.ACHIEVE)
        }, {
            if (!isAdded) return@addAction
            dismissProgressDialog(this)
            // The retry reruns the whole of getPoint, so the progress dialog is shown again before
            // the new request.
            showNetworkErrorDialog(this) {
                getPoint()
            }
        })
    }

    companion object {
        private const val KEY_INFORMATION = "key_information"

        /**
         * Packs the entry into arguments rather than a field, so setupView can read it back
         * through the bundle.
         */
        fun newInstance(information: Information): InformationFragment {
            return InformationFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_INFORMATION, information)
                }
            }
        }
    }
}
