/*
 * Notification categories, each paired with its own fixed integer code in value.
 */
package com.ixnevel.quiz.notification

enum class NotificationType(val value: Int) {
    INFORMATION(0),
    FRIEND_REQUEST(1),
    FRIEND(2),
    GAME(3),
    MULTI_GAME(4),
    FOLLOW(5)
}
