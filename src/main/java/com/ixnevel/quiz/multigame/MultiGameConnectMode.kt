/*
 * Maps each connection mode to the lowercase string sent as its request parameter.
 */
package com.ixnevel.quiz.multigame

// 接続モード
enum class MultiGameConnectMode {
    MATCH,
    FREE,
    RECONNECT;

    val param
        get() = when (this) {
            MATCH -> "match"
            FREE -> "free"
            RECONNECT -> "reconnect"
        }
}
