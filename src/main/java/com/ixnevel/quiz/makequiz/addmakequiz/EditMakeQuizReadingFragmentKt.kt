/*
 * Holds the argument key newInstance uses for the starting order.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

const val ARG_EDIT_MAKE_QUIZ_READING_CURRENT_ORDER = "currentOrder"
