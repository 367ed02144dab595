/*
 * Chooses the item kind passed to EggFragment through EggActivity.KEY_MODE.
 */
package com.ixnevel.quiz.item.egg

enum class Mode {
    BUTTON,
    STAMP
}
