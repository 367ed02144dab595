/*
 * Sorts a numeric rating into one of nineteen ranks and maps each rank to its badge image,
 * progress image, server keys and room id. The ten S ranks share one group, and A, B and C each
 * have a plus, base and minus level. from(rating) works in 100-point steps, and from(roomId) reads
 * the group from the end of a room id.
 */
package com.ixnevel.quiz.common

import com.ixnevel.quiz.R
import java.io.Serializable

/**
 * Declared from highest (S9) to lowest (CM).
 */
enum class Rank: Serializable{
    S9,S8,S7,S6,S5,S4,S3,S2,S1,S,
    AP,A,AM,
    BP,B,BM,
    CP,C,CM;

    val imageId: Int
        get() = when(this) {
            S9 -> R.drawable.ranks9
            S8 -> R.drawable.ranks8
            S7 -> R.drawable.ranks7
            S6 -> R.drawable.ranks6
            S5 -> R.drawable.ranks5
            S4 -> R.drawable.ranks4
            S3 -> R.drawable.ranks3
            S2 -> R.drawable.ranks2
            S1 -> R.drawable.ranks1
            S -> R.drawable.ranks
            AP -> R.drawable.rankap
            A -> R.drawable.ranka
            AM -> R.drawable.rankam
            BP -> R.drawable.rankbp
            B -> R.drawable.rankb
            BM -> R.drawable.rankbm
            CP -> R.drawable.rankcp
            C -> R.drawable.rankc
            CM -> R.drawable.rankcm
        }

    val progressImageId: Int
        get() = when(this) {
            // Each letter group shares one progress image, so all ten S ranks look the same here.
            S9,S8,S7,S6,S5,S4,S3,S2,S1,S -> R.drawable.progress_ranks
            AP,A,AM -> R.drawable.progress_ranka
            BP,B,BM -> R.drawable.progress_rankb
            CP,C,CM -> R.drawable.progress_rankc
        }

    val server: String
        get() =  when(this) {
            // Keys are set per group, not per level; AP, A and AM all give the same key.
            S9, S8, S7, S6, S5, S4, S3, S2, S1, S -> "single_ranks"
            AP,A,AM -> "single_ranka"
            BP,B,BM -> "single_rankb"
            CP,C,CM -> "single_rankc"
        }

    val serverMulti: String
        get() = when(this) {
            S9, S8, S7, S6, S5, S4, S3, S2, S1, S -> "multi_ranks"
            AP,A,AM -> "multi_ranka"
            BP,B,BM -> "multi_rankb"
            CP,C,CM -> "multi_rankc"
        }

    /**
     * Only the three base ranks have a room id; the S ranks and the plus and minus levels give
     * null.
     */
    fun getRoomId(): String? = when(this) {
        A -> "rankA"
        B -> "rankB"
        C -> "rankC"
        else -> null
    }

    companion object {
        fun from(roomId: String): Rank {
            // getRoomId returns a nullable value, so each id is unwrapped with C as the fallback;
            // for A, B and C it returns a value.
            val aRoomId = A.getRoomId() ?: return C
            val bRoomId = B.getRoomId() ?: return C
            val cRoomId = C.getRoomId() ?: return C
            // The match is a case-sensitive suffix test; for example, "room_rankB" gives B. Any id
            // with no matching suffix gives C.
            return when {
                roomId.endsWith(aRoomId) -> A
                roomId.endsWith(bRoomId) -> B
                roomId.endsWith(cRoomId) -> C
                else -> C
            }
        }

        /**
         * Each band is 100 points wide. For example, 750 gives A, a negative rating gives CM, and
         * 1800 or more gives S9.
         */
        fun from(rating: Int): Rank = when {
            rating < 100 -> CM
            rating in 100..199 -> C
            rating in 200..299 -> CP
            rating in 300..399 -> BM
            rating in 400..499 -> B
            rating in 500..599 -> BP
            rating in 600..699 -> AM
            rating in 700..799 -> A
            rating in 800..899 -> AP
            rating in 900..999 -> S
            rating in 1000..1099 -> S1
            rating in 1100..1199 -> S2
            rating in 1200..1299 -> S3
            rating in 1300..1399 -> S4
            rating in 1400..1499 -> S5
            rating in 1500..1599 -> S6
            rating in 1600..1699 -> S7
            rating in 1700..1799 -> S8
            else -> S9
        }
    }
}
