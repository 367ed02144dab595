/*
 * Binds an outgoing lobby chat message with the library's standard text binding, then loads the
 * sender's avatar image.
 */
package com.ixnevel.quiz.multigame.lobby

import android.view.View
import com.makeramen.roundedimageview.RoundedImageView
import com.stfalcon.chatkit.messages.MessageHolders
import com.ixnevel.quiz.R
import com.ixnevel.quiz.friend.friend.Message

class LobbyOutcomingMessageViewHolder(itemView: View) : MessageHolders.OutcomingTextMessageViewHolder<Message>(itemView) {
    override fun onBind(message: Message) {
        super.onBind(message)

        // This runs after super.onBind, so the holder's image loader sets the rounded avatar view
        // once the base binding is done.
        this@LobbyOutcomingMessageViewHolder.imageLoader.loadImage(itemView.findViewById<RoundedImageView>(R.id.messageUserAvatar), message.user.avatar,null)
    }
}
