/*
 * Names nine player fields, from ANSWER to SCORE, that can change.
 */
package com.ixnevel.quiz.multigame

enum class PlayerChangePayload {
    ANSWER,
    ANSWER_TYPE,
    POINT,
    ANSWERABLE_ORDER,
    IS_INVITED,
    LIFE_NUM,
    IS_DEAD,
    IS_ANSWERING,
    SCORE
}
