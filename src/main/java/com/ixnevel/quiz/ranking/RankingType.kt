/*
 * Lists the ranking categories as single-player types plus _MULTI variants. Each type maps to a
 * title string, an API parameter, a badge drawable for ranks one to three, and a player mode. It
 * is Serializable so it can be put in a fragment's argument Bundle. Each _MULTI variant shares its
 * title and badges with its single counterpart and differs only in param and mode.
 */
package com.ixnevel.quiz.ranking

import com.ixnevel.quiz.R
import com.ixnevel.quiz.player.PlayerMode
import java.io.Serializable

enum class RankingType: Serializable {
    RATING,
    WINNINGS,
    MAX_WINNINGS,
    EXP_SEASON,
    RATING_MULTI,
    WINNINGS_MULTI,
    MAX_WINNINGS_MULTI;

    /**
     * Only WINNINGS and WINNINGS_MULTI are false.
     */
    val isSeasonAvailable: Boolean
        get() = when (this) {
            RATING -> true
            WINNINGS -> false
            MAX_WINNINGS -> true
            EXP_SEASON -> true
            RATING_MULTI -> true
            WINNINGS_MULTI -> false
            MAX_WINNINGS_MULTI -> true
        }

    /**
     * RATING and RATING_MULTI resolve to the same string, as do the winnings pairs, so a title
     * alone does not reveal the mode.
     */
    val titleId: Int
        get() = when (this) {
            RATING -> R.string.ranking_rating
            WINNINGS -> R.string.ranking_winnings
            MAX_WINNINGS -> R.string.ranking_max_winnings
            EXP_SEASON -> R.string.ranking_exp_season
            RATING_MULTI -> R.string.ranking_rating
            WINNINGS_MULTI -> R.string.ranking_winnings
            MAX_WINNINGS_MULTI -> R.string.ranking_max_winnings
        }

    /**
     * RankingFragment sends this to App.api.ranking or rankingSeason; every constant maps to a
     * distinct value.
     */
    val param: String
        get() = when (this) {
            RATING -> "rating"
            WINNINGS -> "winnings"
            MAX_WINNINGS -> "max_winnings"
            EXP_SEASON -> "exp_season"
            RATING_MULTI -> "rating_multi"
            WINNINGS_MULTI -> "winnings_multi"
            MAX_WINNINGS_MULTI -> "max_winnings_multi"
        }

    /**
     * Gives a drawable only for ranks 1 to 3 and 0 for every other rank, so WINNINGS with rank 2
     * gives badge_winnings2, while rank 4, 0 or a negative rank gives 0.
     */
    fun badgeImageId(rank: Int): Int {
        return when (this) {
            RATING -> when (rank) {
                1 -> R.drawable.badge_rating1
                2 -> R.drawable.badge_rating2
                3 -> R.drawable.badge_rating3
                else -> 0
            }
            WINNINGS -> when (rank) {
                1 -> R.drawable.badge_winnings1
                2 -> R.drawable.badge_winnings2
                3 -> R.drawable.badge_winnings3
                else -> 0
            }
            MAX_WINNINGS -> when (rank) {
                1 -> R.drawable.badge_max_winnings1
                2 -> R.drawable.badge_max_winnings2
                3 -> R.drawable.badge_max_winnings3
                else -> 0
            }
            EXP_SEASON -> when (rank) {
                1 -> R.drawable.badge_exp_season1
                2 -> R.drawable.badge_exp_season2
                3 -> R.drawable.badge_exp_season3
                else -> 0
            }
            // The multi variants reuse the single-player badge drawables.
            RATING_MULTI -> when (rank) {
                1 -> R.drawable.badge_rating1
                2 -> R.drawable.badge_rating2
                3 -> R.drawable.badge_rating3
                else -> 0
            }
            WINNINGS_MULTI -> when (rank) {
                1 -> R.drawable.badge_winnings1
                2 -> R.drawable.badge_winnings2
                3 -> R.drawable.badge_winnings3
                else -> 0
            }
            MAX_WINNINGS_MULTI -> when (rank) {
                1 -> R.drawable.badge_max_winnings1
                2 -> R.drawable.badge_max_winnings2
                3 -> R.drawable.badge_max_winnings3
                else -> 0
            }
        }
    }

    /**
     * RankingFragment passes this to AlertUtils.player; the four single types give SINGLE and the
     * three _MULTI types give MULTI.
     */
    val mode: PlayerMode
        get() = when (this) {
            RATING -> PlayerMode.SINGLE
            WINNINGS -> PlayerMode.SINGLE
            MAX_WINNINGS -> PlayerMode.SINGLE
            EXP_SEASON -> PlayerMode.SINGLE
            RATING_MULTI -> PlayerMode.MULTI
            WINNINGS_MULTI -> PlayerMode.MULTI
            MAX_WINNINGS_MULTI -> PlayerMode.MULTI
        }
}
