/*
 * Single-method contract that takes a LinkAccountDialogFragment so its dependencies can be
 * injected into it.
 */
package com.ixnevel.quiz.linkaccount;

public interface LinkAccountDialogFragment_GeneratedInjector {
  void injectLinkAccountDialogFragment(LinkAccountDialogFragment linkAccountDialogFragment);
}
