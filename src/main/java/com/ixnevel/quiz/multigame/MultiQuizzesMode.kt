/*
 * Lists the sources a multiplayer game can draw quizzes from; only Original carries data, a quiz
 * list id and a shuffle flag.
 */
package com.ixnevel.quiz.multigame

sealed class MultiQuizzesMode {
    object RankA : MultiQuizzesMode()
    object RankB : MultiQuizzesMode()
    object RankC : MultiQuizzesMode()
    class Original(val quizListId: Int, val isShuffled: Boolean) : MultiQuizzesMode()
    object NoQuiz : MultiQuizzesMode()

    /**
     * The when covers every subclass of the sealed class.
     */
    fun getParam(): String {

        return when (this) {

            is RankA -> "ranka"
            is RankB -> "rankb"
            is RankC -> "rankc"
            is Original -> "original"
            is NoQuiz -> "noQuiz"
        }
    }
}
