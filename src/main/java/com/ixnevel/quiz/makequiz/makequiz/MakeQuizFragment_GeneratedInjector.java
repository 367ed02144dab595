/*
 * Declares the single method through which a MakeQuizFragment receives its injected dependencies.
 */
package com.ixnevel.quiz.makequiz.makequiz;

public interface MakeQuizFragment_GeneratedInjector {
  void injectMakeQuizFragment(MakeQuizFragment makeQuizFragment);
}
