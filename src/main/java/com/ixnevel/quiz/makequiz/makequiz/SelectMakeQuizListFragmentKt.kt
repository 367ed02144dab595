/*
 * Holds the argument key shared by the list fragment.
 */
@file:JvmName("SelectMakeQuizListFragmentKt")

package com.ixnevel.quiz.makequiz.makequiz

const val ARG_SELECT_MAKE_QUIZ_LIST_MODE = "mode"
