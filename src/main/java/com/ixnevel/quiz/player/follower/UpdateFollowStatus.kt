/*
 * Follow relationship states, each paired with the string matched against a response status.
 */
package com.ixnevel.quiz.player.follower

enum class UpdateFollowStatus(val value: String) {
    FOLLOW("follow"),
    UNFOLLOW("unfollow"),
    BLOCKING("blocking"),
    BLOCKED("blocked"),
}
