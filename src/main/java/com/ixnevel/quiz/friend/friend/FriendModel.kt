/*
 * FriendModel sends a one-friend delete request and reports the result to the listener from the
 * most recent call, because each call replaces the stored listener.
 */
package com.ixnevel.quiz.friend.friend

import com.ixnevel.quiz.App
import com.ixnevel.quiz.model.api.request

class FriendModel {

  private var deleteListener: OnDeleteListener? = null

  fun deleteFriend(friendId: Int, listener: OnDeleteListener) {
    deleteListener = listener
    request(
      App.api.deleteFriend(listOf(friendId), "dummy", "dummy"),
      { deleteListener?.onSuccess() },
      { deleteListener?.onError() }
    )
  }

  interface OnDeleteListener {
    fun onSuccess()
    fun onError()
  }
}
