/*
 * Turns room socket events into UI updates on the friend lobby fragment. Each handler posts its
 * work with runOnUiThread, so nothing runs when lifecycleActivity is null. The inline blocks also
 * stop when the fragment is no longer added. Room state lives in the activity's
 * socketManager.setting, which these handlers read and, for player departures, replace. Some
 * events are passed to separate task objects that receive this callback.
 */
package com.ixnevel.quiz.multigame.lobby

import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.lifecycleActivity
import com.ixnevel.quiz.model.sound.Sound
import com.ixnevel.quiz.model.sound.SoundManager
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.multigame.MultiGameJoinRoomError
import com.ixnevel.quiz.multigame.MultiSocketManagerCallback
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.utils.dismissLoading
import com.ixnevel.quiz.utils.sendNotification

class SocketManagerCallback(internal val fragment: MultiFriendLobbyFragment): MultiSocketManagerCallback() {

    override fun joinedRoom() {
        fragment.lifecycleActivity?.runOnUiThread {

            // isAdded is checked inside the posted block because the fragment can be removed
            // between posting and running.
            if (!fragment.isAdded) {
                return@runOnUiThread
            }

            val activity = fragment.lifecycleActivity as MultiGameActivity
            // With no room settings there is nothing to render, so the join is ignored.
            val setting = activity.socketManager.setting ?: return@runOnUiThread

            // ボタンのローディングを解除
            dismissLoading(fragment)

            // ビューを更新する
            fragment.updateView()
            // Restores the chat history stored in the room settings when the player joins.
            fragment.updateMessages(setting.messages)

            // Joining a room whose game is already running goes straight into the game.
            if (setting.isGamePlaying) {
                fragment.startGame()
            }
        }
    }

    override fun leaveRoom(player: Player) {
        fragment.lifecycleActivity?.runOnUiThread {

            if (!fragment.isAdded) {
                return@runOnUiThread
            }

            val activity = fragment.lifecycleActivity as MultiGameActivity
            val setting = activity.socketManager.setting ?: return@runOnUiThread

            // The list is copied, edited and reassigned. For example, players [3, 5, 8] with 5
            // leaving becomes [3, 8]. An unknown id leaves setting.players untouched, but the view
            // still refreshes.
            val players = setting.players.toMutableList()
            val index = players.indexOfFirst { it.playerId == player.playerId }
            if (index != -1) {
                players.removeAt(index)
                setting.players = players
            }

            // ビューを更新する
            fragment.updateView()
        }
    }

    override fun joinRoomError(error: MultiGameJoinRoomError) {
        fragment.lifecycleActivity?.runOnUiThread(JoinRoomErrorTask(this, error))
    }

    override fun reconnecting() {
        fragment.lifecycleActivity?.runOnUiThread {

            if (!fragment.isAdded) {
                return@runOnUiThread
            }

            // A reconnect is handled as a lost session: the player is notified, then the activity
            // closes.
            sendNotification(fragment, R.string.did_disconnect)

            // 遷移を実行
            fragment.lifecycleActivity?.finish()
        }
    }

    override fun disconnected() {
        fragment.lifecycleActivity?.runOnUiThread(DisconnectedTask(this))
    }

    override fun joinedPlayer() {
        fragment.lifecycleActivity?.runOnUiThread(JoinedPlayerUpdateTask(this))
    }

    override fun quizName() {
        fragment.lifecycleActivity?.runOnUiThread {

            if (!fragment.isAdded) {
                return@runOnUiThread
            }

            fragment.updateView()
        }
    }

    override fun description() {
        fragment.lifecycleActivity?.runOnUiThread(DescriptionUpdateTask(this))
    }

    override fun rules() {
        fragment.lifecycleActivity?.runOnUiThread {

            if (!fragment.isAdded) {
                return@runOnUiThread
            }

            fragment.updateView()
        }
    }

    override fun message(message: MultiGameMessageEntity) {
        fragment.lifecycleActivity?.runOnUiThread {

            if (!fragment.isAdded) {
                return@runOnUiThread
            }

            // The sound plays only after the message has been added.
            fragment.addMessage(message)
            SoundManager.playSe(Sound.PO)
        }
    }

    override fun kickedOut(playerId: Int) {
        fragment.lifecycleActivity?.runOnUiThread {
            if (!fragment.isAdded) {
                return@runOnUiThread
            }

            val myPlayerId = fragment.myPlayerId
            // Kicks aimed at other players do nothing here. Only the local player's own kick shows
            // a notice and closes the lobby.
            if (playerId == myPlayerId) {
                val text = R.string.kicked_out_room
                sendNotification(fragment, text)

                // 遷移を実行
                fragment.lifecycleActivity?.finish()
            }
        }
    }

    override fun readyToStart() {
        fragment.lifecycleActivity?.runOnUiThread {
            if (!fragment.isAdded) {
                return@runOnUiThread
            }

            // Starts the game when the server signals ready, whatever the current view shows.
            fragment.startGame()
        }
    }
}
