/*
 * Parses app links shaped as /<kind>/<value> into one of two constants carrying a code or a room
 * id, and rebuilds the https link from that value. The factory functions write the value onto the
 * single shared enum constant, so every reference to that constant sees the value from the latest
 * call.
 */
package com.ixnevel.quiz.top

import android.net.Uri
import com.ixnevel.quiz.utils.isNumeric

enum class DeepLink {
    FRIEND_REQUEST,
    FREE_MATCH;

    var code: String = ""
        private set

    var roomId: String = ""
        private set

    companion object {

        fun FRIEND_REQUEST(code: String): DeepLink =
            FRIEND_REQUEST.apply { this.code = code }

        fun FREE_MATCH(roomId: String): DeepLink =
            FREE_MATCH.apply { this.roomId = roomId }

        fun from(link: Uri): DeepLink? {
            val paths = link.pathSegments

            // Only exactly two segments match: /free_match/42 is parsed, while /free_match and
            // /free_match/42/x return null.
            if (paths.size != 2) {
                return null
            }

            return when (paths[0]) {
                "friend_request" -> paths[1].run(::FRIEND_REQUEST)
                "free_match" -> paths[1].run {
                    // Room ids that fail isNumeric make the whole link return null.
                    if (isNumeric()) FREE_MATCH(this) else null
                }
                else -> null
            }
        }
    }

    val link: Uri get() =
        when (this) {
            FRIEND_REQUEST -> Uri.parse("https://quiz-app.example/friend_request/$code")
            FREE_MATCH -> Uri.parse("https://quiz-app.example/free_match/$roomId")
        }
}
