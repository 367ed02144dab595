/*
 * Tells whether a load is running or has finished, which kind of load it is, and whether paging is
 * at its end. Both variants default to a Refresh that has not reached the end.
 */
package com.ixnevel.quiz.common

sealed class LoadState(
    val type: LoadStateType,
    val endOfPaginationReached: Boolean
) {
    class Loading(
        type: LoadStateType = LoadStateType.Refresh,
        endOfPaginationReached: Boolean = false,
    ) : LoadState(type, endOfPaginationReached)

    class EndLoading(
        type: LoadStateType = LoadStateType.Refresh,
        endOfPaginationReached: Boolean = false,
    ) : LoadState(type, endOfPaginationReached)
}
