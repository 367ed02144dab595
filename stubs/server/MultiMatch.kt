// Random team matches of the game-server stand-in (/multi, connectMode=match): a player
// who connects joins the waiting room of its `server` bucket (one is made when none waits), and those
// already waiting get the room's setting again (joinRoom); once
// `matchSize` players are in, everyone gets readyToMatch, and when each has answered it, readyToStart
// (the auto game of MultiAutoGame.kt then runs in the room). Also connectMode=reconnect: joinRoom again.
package stubs.server

import com.corundumstudio.socketio.SocketIOClient
import java.util.WeakHashMap

/** The waiting rooms of random matches, and the players of each that answered readyToMatch. */
class MatchState {
    /** Players a random team match gathers before it starts; tests may change it. */
    var matchSize = 3
    val waiting = linkedMapOf<String, MutableSet<Int>?>()
    var nextRoom = 1
}

private val matchStates = WeakHashMap<GameState, MatchState>()

val GameState.match: MatchState get() = synchronized(matchStates) { matchStates.getOrPut(this) { MatchState() } }

fun multiMatch(hub: SocketHub) {
    hub.onConnect(hub.multi) { client -> connected(hub, client) }
    hub.on(hub.multi, "readyToMatch") { client, _, _ ->
        val (room, member) = hub.state.multi.memberOf(client) ?: return@on
        hub.state.match.waiting[room.roomId]?.add(member.player.id) ?: return@on
        startWhenReady(room, hub.state.match)
    }
}

private fun connected(hub: SocketHub, client: SocketIOClient) {
    val player = hub.player(client) ?: return
    val multi = hub.state.multi
    val match = hub.state.match
    when (hub.param(client, "connectMode")) {
        "match" -> {
            val server = hub.param(client, "server") ?: ""
            val room = match.waiting.filterValues { it == null }.keys.mapNotNull { multi.rooms[it] }
                .firstOrNull { it.server == server }
                ?: MultiRoom("match${match.nextRoom++}", "auto", server).also {
                    it.quizzes = standInQuizzes()
                    multi.rooms[it.roomId] = it
                    match.waiting[it.roomId] = null
                    it.onLeave.add { _ -> startWhenReady(it, match) }
                }
            room.join(MultiMember(player, client))
            // The random-match lobby reads the whole setting (joinRoom), not joinPlayer.
            room.members.values.filter { it.client != client }.forEach { it.client.sendEvent("joinRoom", room.setting()) }
            if (room.members.size >= match.matchSize) {
                match.waiting[room.roomId] = mutableSetOf()
                room.emit("readyToMatch")
            }
        }
        "reconnect" -> {
            val room = multi.rooms[hub.param(client, "roomIdToReconnect")]
                ?: return client.sendEvent("joinRoomError", "notFound")
            val member = room.members[player.id]
            if (member == null) room.join(MultiMember(player, client))
            else client.sendEvent("joinRoom", room.setting().also { member.client = client })
        }
    }
}

/** readyToStart once every member left in a gathered room answered readyToMatch. */
private fun startWhenReady(room: MultiRoom, match: MatchState) {
    val ready = match.waiting[room.roomId] ?: return
    if (room.members.isEmpty() || !ready.containsAll(room.members.keys)) return
    match.waiting.remove(room.roomId)
    room.isGamePlaying = true
    room.emit("readyToStart")
}
