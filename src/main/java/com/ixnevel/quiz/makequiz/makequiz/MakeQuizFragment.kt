package com.ixnevel.quiz.makequiz.makequiz

/**
 * Argument key for the quiz list. Writers and readers must use the same key.
 */
const val ARG_MAKE_QUIZ_QUIZ_LIST = "quizList"
