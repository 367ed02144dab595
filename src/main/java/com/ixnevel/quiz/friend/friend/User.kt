package com.ixnevel.quiz.friend.friend

import com.stfalcon.chatkit.commons.models.IUser

/**
 * Chat sender. id is the string form of the player id; avatar is the full image URL.
 */
class User(
    override val id: String,
    override val name: String,
    override val avatar: String
) : IUser
