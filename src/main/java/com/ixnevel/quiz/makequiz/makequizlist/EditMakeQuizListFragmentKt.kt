/*
 * Bundle keys under which newInstance stores its mode and list.
 */
@file:JvmName("EditMakeQuizListFragmentKt")

package com.ixnevel.quiz.makequiz.makequizlist

const val ARG_EDIT_MAKE_QUIZ_LIST_MODE = "mode"
const val ARG_EDIT_MAKE_QUIZ_LIST_QUIZ_LIST = "quizList"
