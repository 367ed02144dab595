/*
 * Single-method contract that takes a LinkAccountFragment so its dependencies can be injected into
 * it.
 */
package com.ixnevel.quiz.linkaccount;

public interface LinkAccountFragment_GeneratedInjector {
  void injectLinkAccountFragment(LinkAccountFragment linkAccountFragment);
}
