package com.ixnevel.quiz.makequiz.addmakequiz

/**
 * Argument keys; senders and this screen must use the same strings.
 */
const val ARG_ADD_MAKE_QUIZ_QUIZ = "quiz"

const val ARG_ADD_MAKE_QUIZ_AMEND_QUIZ = "amendQuiz"
