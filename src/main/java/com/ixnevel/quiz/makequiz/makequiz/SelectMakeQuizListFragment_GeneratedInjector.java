/*
 * Declares the single method through which a SelectMakeQuizListFragment receives its injected
 * dependencies.
 */
package com.ixnevel.quiz.makequiz.makequiz;

public interface SelectMakeQuizListFragment_GeneratedInjector {
  void injectSelectMakeQuizListFragment(SelectMakeQuizListFragment selectMakeQuizListFragment);
}
