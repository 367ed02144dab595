/*
 * Holds the friend search filters: name, chosen labels and sort settings.
 */
package com.ixnevel.quiz.friend.list

import com.ixnevel.quiz.friend.label.FriendLabel

data class FriendSearchParam (
    var name: String? = null,
    var labels: List<FriendLabel>? = null,
    val sort: FriendSearchSort = FriendSearchSort()
)
