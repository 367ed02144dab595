/*
 * An enum of action types keyed by the integer codes the API sends.
 */
package com.ixnevel.quiz.information

enum class InformationActionType(val value: Int) {
    NONE(0),
    POINT(1),
    AGREE(2)
}
