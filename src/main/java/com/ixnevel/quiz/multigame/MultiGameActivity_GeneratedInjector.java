/*
 * Declares the single method through which MultiGameActivity receives its injected dependencies.
 */
package com.ixnevel.quiz.multigame;

public interface MultiGameActivity_GeneratedInjector {
  void injectMultiGameActivity(MultiGameActivity multiGameActivity);
}
