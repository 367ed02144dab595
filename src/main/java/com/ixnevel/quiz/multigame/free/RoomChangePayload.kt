package com.ixnevel.quiz.multigame.free

/**
 * Each value means that only that one field of a room changed.
 */
enum class RoomChangePayload {
    QUIZ_NAME, // クイズ名のみ変更された
    DESCRIPTION, // 部屋の説明のみ変更された
    QUIZ_NUM, // 問題数のみ変更された
    PLAYER_NUM, // 部屋に入っている人数だけ変更された
}
