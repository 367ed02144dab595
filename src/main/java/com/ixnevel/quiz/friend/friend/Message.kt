package com.ixnevel.quiz.friend.friend

import com.stfalcon.chatkit.commons.models.IMessage
import com.stfalcon.chatkit.commons.models.MessageContentType
import java.util.Date

/**
 * Chat message. With an image set it is shown by the image holders, where the url is a drawable
 * name or a web address.
 */
class Message(
    override val id: String,
    override val user: User,
    override val text: String?,
    override val createdAt: Date
) : IMessage, MessageContentType.Image {

    var image: Image? = null

    override val imageUrl: String?
        get() = image?.url

    class Image(val url: String)
}
