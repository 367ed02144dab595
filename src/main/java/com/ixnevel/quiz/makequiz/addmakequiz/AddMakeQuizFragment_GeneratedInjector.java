/*
 * Single-method contract that takes an AddMakeQuizFragment so its dependencies can be injected
 * into it.
 */
package com.ixnevel.quiz.makequiz.addmakequiz;

public interface AddMakeQuizFragment_GeneratedInjector {
  void injectAddMakeQuizFragment(AddMakeQuizFragment addMakeQuizFragment);
}
