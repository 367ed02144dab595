/*
 * Declares the single method through which SelectQuizzesFragment receives its injected
 * dependencies.
 */
package com.ixnevel.quiz.multigame.lobby;

public interface SelectQuizzesFragment_GeneratedInjector {
  void injectSelectQuizzesFragment(SelectQuizzesFragment selectQuizzesFragment);
}
