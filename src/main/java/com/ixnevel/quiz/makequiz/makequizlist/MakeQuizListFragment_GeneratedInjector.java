/*
 * Declares the single method through which a MakeQuizListFragment receives its injected
 * dependencies.
 */
package com.ixnevel.quiz.makequiz.makequizlist;

public interface MakeQuizListFragment_GeneratedInjector {
  void injectMakeQuizListFragment(MakeQuizListFragment makeQuizListFragment);
}
