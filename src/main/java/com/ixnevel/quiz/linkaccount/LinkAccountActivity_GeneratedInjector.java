/*
 * Single-method contract that takes a LinkAccountActivity so its dependencies can be injected into
 * it.
 */
package com.ixnevel.quiz.linkaccount;

public interface LinkAccountActivity_GeneratedInjector {
  void injectLinkAccountActivity(LinkAccountActivity linkAccountActivity);
}
