/*
 * Single-method contract that takes a MakeQuizActivity so its dependencies can be injected into
 * it.
 */
package com.ixnevel.quiz.makequiz;

public interface MakeQuizActivity_GeneratedInjector {
  void injectMakeQuizActivity(MakeQuizActivity makeQuizActivity);
}
