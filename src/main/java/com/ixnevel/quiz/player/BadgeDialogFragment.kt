/*
 * Shows a player's ranking badge in a borderless dialog and lets the user share it to Twitter or
 * Facebook. newInstance packs the ranking type, rank and social-visibility flag into the arguments
 * Bundle; onViewCreated reads them back and only then calls setupView, so type is set before any
 * code that reads it. setupView fills the badge image and texts from type and rank, colours them
 * by rank, and wires both share buttons. The Twitter button passes a rank-dependent message and
 * contentView to startTwitterIntent, while the Facebook button captures contentView as a bitmap
 * and posts it as a photo; each successful launch is logged through Analytics.
 */
package com.ixnevel.quiz.player

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.Analytics
import com.ixnevel.quiz.ranking.RankingType
import com.ixnevel.quiz.utils.startTwitterIntent
import com.ixnevel.quiz.utils.viewCapture
import com.ixnevel.quiz.utils.lifecycleActivity
import kotlinx.android.synthetic.main.dialog_badge.*

class BadgeDialogFragment : DialogFragment() {
    // Overwritten from the arguments in onViewCreated; these defaults hold only when the arguments
    // are null.
    private var rank = 1
    private var isSocialViewHidden = true
    // Read by setupView, rankColor and shareMessage, which all run after onViewCreated assigns it,
    // so the lateinit is never read uninitialised along the shown path.
    private lateinit var type: RankingType
    // Assigned anew on every Facebook click and bound to this fragment.
    private lateinit var shareDialog: ShareDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Dropping the title and making the window background transparent keeps the default dialog
        // frame from drawing around the layout.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_badge, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments setupView is skipped, leaving layout defaults and no click listeners.
        arguments?.let {
            this.type = it.getSerializable(KEY_TYPE) as RankingType
            this.rank = it.getInt(KEY_RANK)
            this.isSocialViewHidden = it.getBoolean(KEY_IS_SOCIAL_VIEW_HIDDEN)
            setupView()
        }
    }

    private fun setupView() {
        badgeImageView.setImageResource(type.badgeImageId(rank))
        rankTextView.text = "${rank}"
        rankTextView.setTextColor(rankColor())
        rankDescTextView.setTextColor(rankColor())
        rankingTextView.text = "${getString(type.titleId)}${getString(R.string.ranking)}"
        // GONE rather than INVISIBLE, so the hidden share row takes no space in the layout.
        socialView.visibility = if (isSocialViewHidden) View.GONE else View.VISIBLE


        twitterButton.apply {
            setOnClickListener {
                startTwitterIntent(
                    message = shareMessage(),
                    contentView = contentView,
                )
                Analytics.share("twitter", "badge")
            }
        }


        facebookButton.apply {
            setOnClickListener {
                shareDialog = ShareDialog(this@BadgeDialogFragment)
                // Checked before capturing the view, so no bitmap is built when a photo share
                // cannot be shown; the toast covers that case instead.
                if (ShareDialog.canShow(SharePhotoContent::class.java)) {
                    val bitmap = viewCapture(contentView)
                    val sharePhoto = SharePhoto.Builder()
                        .setBitmap(bitmap)
                        .build()
                    val content = SharePhotoContent.Builder()
                        .addPhoto(sharePhoto)
                        .build()
                    shareDialog.show(content)
                    Analytics.share("facebook", "badge")
                } else {
                    Toast.makeText(
                        lifecycleActivity,
                        R.string.failed_to_launch_facebook,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    // Ranks 1 to 3 get gold, silver and bronze and every other rank gets white; returns 0 if the
    // fragment has no activity.
    private fun rankColor(): Int = lifecycleActivity?.let {
        when (rank) {
            1 -> ContextCompat.getColor(it, R.color.colorGold)
            2 -> ContextCompat.getColor(it, R.color.colorSilver)
            3 -> ContextCompat.getColor(it, R.color.colorBronze)
            else -> ContextCompat.getColor(it, R.color.white)
        }
    } ?: 0

    private fun shareMessage(): String {
        val title = getString(type.titleId)
        var message: String = getString(R.string.share_ranking1)
        // Ranks outside 1 to 3 keep the first template, so rank 7 shares the same text as rank 1.
        if (rank == 1) message = getString(R.string.share_ranking1)
        if (rank == 2) message = getString(R.string.share_ranking2)
        if (rank == 3) message = getString(R.string.share_ranking3)
        // The template is filled in order: the ranking title first, then the fixed app address.
        return message.format(title, "https://quiz.example/link/app")
    }

    companion object {
        private const val KEY_TYPE = "type"
        private const val KEY_RANK = "rank"
        private const val KEY_IS_SOCIAL_VIEW_HIDDEN = "isSocialViewHidden"

        @JvmStatic
        fun newInstance(type: RankingType, rank: Int, isSocialViewHidden: Boolean) =
            BadgeDialogFragment().apply {
                // Each key here must match the one read back in onViewCreated, or that value falls
                // back to the Bundle default.
                arguments = Bundle().apply {
                    putSerializable(KEY_TYPE, type)
                    putInt(KEY_RANK, rank)
                    putBoolean(KEY_IS_SOCIAL_VIEW_HIDDEN, isSocialViewHidden)
                }
            }
    }
}
