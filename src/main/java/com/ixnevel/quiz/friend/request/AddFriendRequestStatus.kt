/*
 * Outcomes of an add-friend request, matched by lowercase value.
 */
package com.ixnevel.quiz.friend.request

enum class AddFriendRequestStatus(val value: String) {
    OK("ok"),
    DUPLICATED("duplicated"),
    FRIEND("friend"),
    BLOCKING("blocking"),
    BLOCKED("blocked")
}
