// Stand-in for chatkit (not served): the message and user models the app's Message and User
// implement (as Kotlin properties: override val id, ...).
package com.stfalcon.chatkit.commons.models

import java.util.Date

interface IMessage {
    val id: String
    val text: String?
    val user: IUser
    val createdAt: Date
}

interface IUser {
    val id: String
    val name: String
    val avatar: String?
}

interface MessageContentType : IMessage {
    /** A message shown as an image when imageUrl is not null. */
    interface Image : IMessage {
        val imageUrl: String?
    }
}
