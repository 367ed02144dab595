/*
 * Single-method contract that takes an EditMakeQuizReadingFragment so its dependencies can be
 * injected into it.
 */
package com.ixnevel.quiz.makequiz.addmakequiz;

public interface EditMakeQuizReadingFragment_GeneratedInjector {
  void injectEditMakeQuizReadingFragment(EditMakeQuizReadingFragment editMakeQuizReadingFragment);
}
