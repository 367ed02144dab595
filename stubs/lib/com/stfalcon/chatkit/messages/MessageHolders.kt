// Stand-in for chatkit (not served): the view holder registry MessagesListAdapter uses, with the
// default incoming/outcoming text and image holders and the date header holder. Holders find
// their views by the id names the app's message layouts use (messageText, messageTime,
// messageUserAvatar, image, bubble); a holder class set with set...Config is made through its
// (View) constructor. Without a layout a plain TextView / ImageView is used.
package com.stfalcon.chatkit.messages

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.commons.models.IMessage
import com.stfalcon.chatkit.commons.models.MessageContentType
import com.stfalcon.chatkit.utils.DateFormatter
import com.stfalcon.chatkit.utils.RoundedImageView
import java.util.Date

class MessageHolders {

    private class Config(var holderClass: Class<out BaseMessageViewHolder<*>>, var layout: Int)

    private val incomingText = Config(IncomingTextMessageViewHolder::class.java, 0)
    private val outcomingText = Config(OutcomingTextMessageViewHolder::class.java, 0)
    private val incomingImage = Config(IncomingImageMessageViewHolder::class.java, 0)
    private val outcomingImage = Config(OutcomingImageMessageViewHolder::class.java, 0)
    private var dateHeaderLayout = 0

    fun setIncomingTextConfig(holder: Class<out BaseMessageViewHolder<out IMessage>>, layout: Int): MessageHolders {
        incomingText.holderClass = holder
        incomingText.layout = layout
        return this
    }

    fun setIncomingTextLayout(layout: Int): MessageHolders {
        incomingText.layout = layout
        return this
    }

    fun setOutcomingTextConfig(holder: Class<out BaseMessageViewHolder<out IMessage>>, layout: Int): MessageHolders {
        outcomingText.holderClass = holder
        outcomingText.layout = layout
        return this
    }

    fun setOutcomingTextLayout(layout: Int): MessageHolders {
        outcomingText.layout = layout
        return this
    }

    fun setIncomingImageLayout(layout: Int): MessageHolders {
        incomingImage.layout = layout
        return this
    }

    fun setOutcomingImageLayout(layout: Int): MessageHolders {
        outcomingImage.layout = layout
        return this
    }

    fun setDateHeaderLayout(layout: Int): MessageHolders {
        dateHeaderLayout = layout
        return this
    }

    // ---- used by MessagesListAdapter ----

    fun getViewType(item: Any, senderId: String): Int {
        if (item is Date) return VIEW_TYPE_DATE_HEADER
        val message = item as IMessage
        val outcoming = message.user.id == senderId
        val image = message is MessageContentType.Image && message.imageUrl != null
        return when {
            image && outcoming -> VIEW_TYPE_OUTCOMING_IMAGE
            image -> VIEW_TYPE_INCOMING_IMAGE
            outcoming -> VIEW_TYPE_OUTCOMING_TEXT
            else -> VIEW_TYPE_INCOMING_TEXT
        }
    }

    fun createViewHolder(parent: ViewGroup, viewType: Int, imageLoader: ImageLoader?): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_DATE_HEADER) {
            val view = if (dateHeaderLayout != 0) inflate(parent, dateHeaderLayout) else defaultHeaderView(parent)
            return DefaultDateHeaderViewHolder(view)
        }
        val config = when (viewType) {
            VIEW_TYPE_OUTCOMING_TEXT -> outcomingText
            VIEW_TYPE_INCOMING_IMAGE -> incomingImage
            VIEW_TYPE_OUTCOMING_IMAGE -> outcomingImage
            else -> incomingText
        }
        val image = viewType == VIEW_TYPE_INCOMING_IMAGE || viewType == VIEW_TYPE_OUTCOMING_IMAGE
        val view = when {
            config.layout != 0 -> inflate(parent, config.layout)
            image -> defaultImageView(parent)
            else -> defaultTextView(parent, viewType == VIEW_TYPE_OUTCOMING_TEXT)
        }
        val holder = config.holderClass.getConstructor(View::class.java).newInstance(view)
        imageLoader?.let { holder.imageLoader = it }
        return holder
    }

    fun bind(holder: RecyclerView.ViewHolder, item: Any, dateFormatter: DateFormatter.Formatter?) {
        if (holder is DefaultDateHeaderViewHolder) {
            holder.onBind(item as Date, dateFormatter)
            return
        }
        @Suppress("UNCHECKED_CAST")
        (holder as BaseMessageViewHolder<IMessage>).onBind(item as IMessage)
    }

    private fun inflate(parent: ViewGroup, layout: Int): View =
        LayoutInflater.from(parent.context).inflate(layout, parent, false)

    private fun defaultTextView(parent: ViewGroup, outcoming: Boolean): View {
        val pad = (8 * parent.resources.displayMetrics.density).toInt()
        return TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(pad, pad, pad, pad)
            gravity = if (outcoming) Gravity.END else Gravity.START
        }
    }

    private fun defaultImageView(parent: ViewGroup): View {
        val size = (200 * parent.resources.displayMetrics.density).toInt()
        return RoundedImageView(parent.context).apply { layoutParams = RecyclerView.LayoutParams(size, size) }
    }

    private fun defaultHeaderView(parent: ViewGroup): View {
        val pad = (8 * parent.resources.displayMetrics.density).toInt()
        return TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(pad, pad, pad, pad)
            gravity = Gravity.CENTER
            setTextColor(Color.GRAY)
        }
    }

    /** The base of every message holder: onBind fills the row; imageLoader is the adapter's. */
    abstract class BaseMessageViewHolder<MESSAGE : IMessage>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageLoader: ImageLoader = NO_IMAGES

        abstract fun onBind(message: MESSAGE)

        /** The view named [name] (an R.id name of the app) in this row, or null. */
        protected fun <V : View> viewNamed(name: String): V? = findNamed(itemView, name)

        protected fun bindTime(message: IMessage) {
            viewNamed<TextView>("messageTime")?.text = DateFormatter.format(message.createdAt, "HH:mm")
        }

        protected fun bindAvatar(message: IMessage) {
            val avatar = viewNamed<ImageView>("messageUserAvatar") ?: return
            val url = message.user.avatar
            // The avatar is shown whenever the user has an avatar URL, even when the adapter gave
            // no image loader, since imageLoader is then the do-nothing NO_IMAGES; chatkit instead
            // hides the avatar when its imageLoader is null.
            if (url.isNullOrEmpty()) {
                avatar.visibility = View.GONE
            } else {
                avatar.visibility = View.VISIBLE
                imageLoader.loadImage(avatar, url, null)
            }
        }
    }

    open class IncomingTextMessageViewHolder<MESSAGE : IMessage>(itemView: View) : BaseMessageViewHolder<MESSAGE>(itemView) {
        override fun onBind(message: MESSAGE) {
            (viewNamed<TextView>("messageText") ?: itemView as? TextView)?.text = message.text
            bindTime(message)
            bindAvatar(message)
        }
    }

    open class OutcomingTextMessageViewHolder<MESSAGE : IMessage>(itemView: View) : BaseMessageViewHolder<MESSAGE>(itemView) {
        override fun onBind(message: MESSAGE) {
            (viewNamed<TextView>("messageText") ?: itemView as? TextView)?.text = message.text
            bindTime(message)
        }
    }

    open class IncomingImageMessageViewHolder<MESSAGE : MessageContentType.Image>(itemView: View) :
        BaseMessageViewHolder<MESSAGE>(itemView) {
        override fun onBind(message: MESSAGE) {
            // The message itself goes to the loader as its payload, where chatkit's image holders
            // pass getPayloadForImageLoader(message), which gives null unless a subclass overrides
            // it.
            imageLoader.loadImage(viewNamed("image") ?: itemView as? ImageView, message.imageUrl, message)
            bindTime(message)
            bindAvatar(message)
        }
    }

    open class OutcomingImageMessageViewHolder<MESSAGE : MessageContentType.Image>(itemView: View) :
        BaseMessageViewHolder<MESSAGE>(itemView) {
        override fun onBind(message: MESSAGE) {
            imageLoader.loadImage(viewNamed("image") ?: itemView as? ImageView, message.imageUrl, message)
            bindTime(message)
        }
    }

    class DefaultDateHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun onBind(date: Date, formatter: DateFormatter.Formatter?) {
            val text = formatter?.format(date) ?: DateFormatter.format(date, "d MMMM yyyy")
            val view = itemView as? TextView ?: findNamed(itemView, "messageText") ?: firstTextView(itemView)
            view?.text = text
        }

        private fun firstTextView(view: View): TextView? {
            if (view is TextView) return view
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) firstTextView(view.getChildAt(i))?.let { return it }
            }
            return null
        }
    }

    companion object {
        const val VIEW_TYPE_DATE_HEADER = 130
        const val VIEW_TYPE_INCOMING_TEXT = 1
        const val VIEW_TYPE_OUTCOMING_TEXT = -1
        const val VIEW_TYPE_INCOMING_IMAGE = 2
        const val VIEW_TYPE_OUTCOMING_IMAGE = -2

        private val NO_IMAGES = object : ImageLoader {
            override fun loadImage(imageView: ImageView?, url: String?, payload: Any?) {}
        }

        private val idCache = HashMap<String, Int>()

        private fun <V : View> findNamed(root: View, name: String): V? {
            val id = synchronized(idCache) {
                idCache.getOrPut(name) { root.resources.getIdentifier(name, "id", root.context.packageName) }
            }
            return if (id == 0) null else root.findViewById(id)
        }
    }
}
