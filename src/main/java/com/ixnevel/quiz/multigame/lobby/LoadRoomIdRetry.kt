/*
 * A retry action that reruns the fragment's loadRoomId with the completion held by the error
 * handler.
 */
package com.ixnevel.quiz.multigame.lobby

internal class LoadRoomIdRetry(
    private val handler: LoadRoomIdErrorHandler
) : () -> Unit {

    override fun invoke() {
        handler.fragment.loadRoomId(handler.completion)
    }

}
