/*
 * Declares the single method through which an EditMakeQuizListFragment receives its injected
 * dependencies.
 */
package com.ixnevel.quiz.makequiz.makequizlist;

public interface EditMakeQuizListFragment_GeneratedInjector {
  void injectEditMakeQuizListFragment(EditMakeQuizListFragment editMakeQuizListFragment);
}
