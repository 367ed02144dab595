package com.ixnevel.quiz.multigame.game

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.ixnevel.quiz.databinding.MultiGameStampRightBinding
import com.ixnevel.quiz.item.stamp.Stamp
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.utils.setPlayerImage

/**
 * A stamp bubble sent by a player, drawn from multi_game_stamp_right. Without textColor the name
 * keeps the color the layout gives it.
 */
class MultiGameStampRightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    private val binding = MultiGameStampRightBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(player: Player, stamp: Stamp, textColor: Int = binding.playerNameTextView.currentTextColor) {
        binding.playerImage.setPlayerImage(player.image)
        binding.playerNameTextView.text = player.name
        binding.playerNameTextView.setTextColor(textColor)
        // Stamps are drawables named after the stamp; an unknown name gives 0 and no image.
        binding.stampImageView.setImageResource(
            resources.getIdentifier(stamp.name, "drawable", context.packageName)
        )
    }
}
