/*
 * Models a quiz player as read from the server by Moshi, where @Json maps snake_case keys, and
 * holds profile statistics plus live match state such as answer, points, lives and whether the
 * player is out. The Diffable methods let a list differ match old and new snapshots by playerId,
 * then check and report changes in only the seven match-state fields. newInstance builds a player
 * from a camelCase JSONObject and fills absent optional keys with defaults.
 */
package com.ixnevel.quiz.online

import com.squareup.moshi.Json
import com.ixnevel.quiz.friend.label.FriendLabel
import com.ixnevel.quiz.model.Diffable
import com.ixnevel.quiz.multigame.AnswerType
import com.ixnevel.quiz.multigame.PlayerChangePayload
import java.io.Serializable
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

data class Player(
	@Json(name = "player_id")
	val playerId: Int,
	@Json(name = "code")
	var playerCode: String = "",
	val name: String,
	var level: Int = 0,
	val image: String?,
	@Json(name = "button_image")
	var buttonImage: String = "button1",
	var exp: Int = 0,
	var rank: Int = 0,
	var rating: Int = 0,
	@Json(name = "rating_multi")
	var ratingMulti: Int = 0,
	var winnings: Int = 0,
	@Json(name = "winnings_multi")
	var winningsMulti: Int = 0,
	@Json(name = "max_winnings")
	var maxWinnings: Int = 0,
	@Json(name = "max_winnings_multi")
	var maxWinningsMulti: Int = 0,
	@Json(name = "win_num")
	var winNum: Int = 0,
	@Json(name = "win_num_multi")
	var winNumMulti: Int = 0,
	@Json(name = "lose_num")
	var loseNum: Int = 0,
	@Json(name = "lose_num_multi")
	var loseNumMulti: Int = 0,
	@Json(name = "correct_num")
	var correctNum: Int = 0,
	@Json(name = "correct_num_multi")
	var correctNumMulti: Int = 0,
	@Json(name = "wrong_num")
	var wrongNum: Int = 0,
	@Json(name = "wrong_num_multi")
	var wrongNumMulti: Int = 0,
	@Json(name = "rank_rating")
	var rankRating: Int = 0,
	@Json(name = "rank_rating_multi")
	var rankRatingMulti: Int = 0,
	@Json(name = "rank_winnings")
	var rankWinnings: Int = 0,
	@Json(name = "rank_winnings_multi")
	var rankWinningsMulti: Int = 0,
	@Json(name = "rank_max_winnings")
	var rankMaxWinnings: Int = 0,
	@Json(name = "rank_max_winnings_multi")
	var rankMaxWinningsMulti: Int = 0,
	@Json(name = "rank_exp_season")
	var rankExpSeason: Int = 0,
	@Json(name = "unread_num")
	var unreadNum: Int = 0,
	@Json(name = "logged_in_at")
	var loggedInAt: Date = Date(),
	var description: String? = null,
	var is_following: Int = 0,
	@Json(name = "follow_count")
	var followCount: Int = 0,
	@Json(name = "follower_count")
	var followerCount: Int = 0,
	var is_blocking: Int = 0,
	@Json(name = "friend_labels")
	var friendLabels: List<FriendLabel>? = emptyList(),
	var isInvited: Boolean = false,
	var point: Int = 0,
	var isLeader: Boolean = false,
	var isViewer: Boolean = false,
	var isDead: Boolean = false,
	var answerType: AnswerType? = null,
	var answerableOrder: Int? = null,
	var answer: String? = null,
	var lifeNum: Int = 0
) : Serializable, Diffable {

	// This override replaces the generated data-class toString, so any constructor property added
	// later must also be added here by hand to show up in logs.
	override fun toString(): String {
		return "Player(playerId=$playerId, playerCode=$playerCode, name=$name, level=$level, image=$image, buttonImage=$buttonImage, exp=$exp, rank=$rank, rating=$rating, ratingMulti=$ratingMulti, winnings=$winnings, winningsMulti=$winningsMulti, maxWinnings=$maxWinnings, maxWinningsMulti=$maxWinningsMulti, winNum=$winNum, winNumMulti=$winNumMulti, loseNum=$loseNum, loseNumMulti=$loseNumMulti, correctNum=$correctNum, correctNumMulti=$correctNumMulti, wrongNum=$wrongNum, wrongNumMulti=$wrongNumMulti, rankRating=$rankRating, rankRatingMulti=$rankRatingMulti, rankWinnings=$rankWinnings, rankWinningsMulti=$rankWinningsMulti, rankMaxWinnings=$rankMaxWinnings, rankMaxWinningsMulti=$rankMaxWinningsMulti, rankExpSeason=$rankExpSeason, unreadNum=$unreadNum, loggedInAt=$loggedInAt, description=$description, is_following=$is_following, followCount=$followCount, followerCount=$followerCount, is_blocking=$is_blocking, friendLabels=$friendLabels, isInvited=$isInvited, point=$point, isLeader=$isLeader, isViewer=$isViewer, isDead=$isDead, answerType=$answerType, answerableOrder=$answerableOrder, answer=$answer, lifeNum=$lifeNum)"
	}

	// The server sends the flag as an Int: only 1 reads as true, and 0 or any other number reads
	// as false.
	val isFollowing: Boolean
		get() = is_following == 1

	// Same rule as isFollowing: only is_blocking == 1 means blocking.
	val isBlocking: Boolean
		get() = is_blocking == 1

	// Identity is the playerId alone, so two snapshots of one player with different stats count as
	// the same item. A non-Player argument throws ClassCastException.
	override fun isTheSame(other: Diffable): Boolean {
		return playerId == (other as Player).playerId
	}

	// Only the match-state fields are compared. A change in name, rating, level or other profile
	// data alone still counts as equal contents, so the list item is not redrawn for it.
	override fun isContentsTheSame(other: Diffable): Boolean {
		val oPlayer = other as Player
		return answer == oPlayer.answer &&
				answerType == oPlayer.answerType &&
				point == oPlayer.point &&
				answerableOrder == oPlayer.answerableOrder &&
				isInvited == oPlayer.isInvited &&
				lifeNum == oPlayer.lifeNum &&
				isDead == oPlayer.isDead
	}

	// Returns one tag per differing match-state field, in this fixed order, and an empty list
	// (never null) when nothing differs. For example, point 3 vs 5 and isDead false vs true gives
	// [POINT, IS_DEAD].
	override fun payloadChanged(other: Diffable): Any? {
		val changePayloads = mutableListOf<PlayerChangePayload>()
		// This cast also smart-casts other to Player for the checks below, and throws if other is
		// a different Diffable.
		other as Player
		if (answer != other.answer) {
			changePayloads.add(PlayerChangePayload.ANSWER)
		}
		if (answerType != other.answerType) {
			changePayloads.add(PlayerChangePayload.ANSWER_TYPE)
		}
		if (point != other.point) {
			changePayloads.add(PlayerChangePayload.POINT)
		}
		if (answerableOrder != other.answerableOrder) {
			changePayloads.add(PlayerChangePayload.ANSWERABLE_ORDER)
		}
		if (isInvited != other.isInvited) {
			changePayloads.add(PlayerChangePayload.IS_INVITED)
		}
		if (lifeNum != other.lifeNum) {
			changePayloads.add(PlayerChangePayload.LIFE_NUM)
		}
		if (isDead != other.isDead) {
			changePayloads.add(PlayerChangePayload.IS_DEAD)
		}
		return changePayloads
	}

	companion object {

		/**
		 * Create a Player instance from partial data
		 */
		@JvmStatic
		fun newInstance(json: JSONObject): Player {
			// Any JSONException from any key drops every value read so far and falls through to
			// the placeholder player below.
			return try {
				// playerId and playerName are required: if either is missing, the get call throws
				// and the placeholder is returned.
				val playerId = json.getInt("playerId")
				val name = json.getString("playerName")
				// Each optional key is checked with has() first, so a missing key gives a default,
				// but a key with the wrong type still throws.
				val image = if (!json.has("playerImage")) "empty.png" else json.getString("playerImage")
				val player = Player(playerId, name =name, image = image)
				player.buttonImage = if (!json.has("buttonImage")) "button1" else json.getString("buttonImage")
				player.rating = if (!json.has("rating")) 0 else json.getInt("rating")
				player.ratingMulti = if (!json.has("rating")) 0 else json.getInt("rating")
				player.winnings = if (!json.has("winnings")) 0 else json.getInt("winnings")
				player.winningsMulti = if (!json.has("winnings")) 0 else json.getInt("winnings")
				player.point = if (!json.has("point")) 0 else json.getInt("point")
				// Under org.json rules, getBoolean accepts a boolean or the strings "true"/"false"
				// in any case, and anything else throws JSONException.
				player.isLeader = if (!json.has("isLeader")) false else json.getBoolean("isLeader")
				player.isViewer = if (!json.has("isViewer")) false else json.getBoolean("isViewer")
				player.isDead = if (!json.has("isDead")) false else json.getBoolean("isDead")
				player.lifeNum = if (!json.has("lifeNum")) 0 else json.getInt("lifeNum")
				player
			} catch (e: JSONException) {
				// The placeholder has id 0 and name "No Name", so isTheSame matches any two failed
				// parses as one player.
				Player(0, name= "No Name", image = "empty.png")
			}
		}
	}
}
