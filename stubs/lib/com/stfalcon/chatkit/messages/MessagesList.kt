// Stand-in for chatkit (not served): the chat RecyclerView. setAdapter lays the messages out
// newest at the bottom (reversed LinearLayoutManager), as MessagesListAdapter orders them.
package com.stfalcon.chatkit.messages

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.stfalcon.chatkit.commons.models.IMessage

class MessagesList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    fun <MESSAGE : IMessage> setAdapter(adapter: MessagesListAdapter<MESSAGE>) {
        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
        layoutManager = manager
        adapter.setLayoutManager(manager)
        super.setAdapter(adapter)
    }
}
