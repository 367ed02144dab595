/*
 * Binds an incoming lobby chat message with the library's standard text binding, then adds the
 * sender's name.
 */
package com.ixnevel.quiz.multigame.lobby

import android.view.View
import android.widget.TextView
import com.stfalcon.chatkit.messages.MessageHolders
import com.ixnevel.quiz.R
import com.ixnevel.quiz.friend.friend.Message

class LobbyIncomingMessageViewHolder(itemView: View) : MessageHolders.IncomingTextMessageViewHolder<Message>(itemView) {
    override fun onBind(message: Message) {
        // The base binding runs first, so the name is set afterwards.
        super.onBind(message)

        val text = itemView.findViewById<TextView>(R.id.messageUsername)

        text.text = message.user.name
    }
}
