/*
 * Builds the current player's profile from values read through SharedUtils under fixed keys.
 */
package com.ixnevel.quiz.linkaccount.model

import android.content.Context
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.SharedUtils

data class LinkAccountPlayer(val playerId: Int, val name: String, val image: String?, val code: String) {
    companion object {
        fun newInstance(context: Context): LinkAccountPlayer {
            val playerId = SharedUtils.integer(context,"playerId")
            // A missing name falls back to the empty string resource, while a missing image stays
            // null.
            val name = SharedUtils.string(context,"playerName") ?: context.getString(R.string.empty)
            val image = SharedUtils.string(context,"playerImage")
            // The non-null assertion throws NullPointerException when no player code is stored.
            val code = SharedUtils.string(context,"playerCode")!!
            return LinkAccountPlayer(playerId, name, image, code)
        }
    }
}
