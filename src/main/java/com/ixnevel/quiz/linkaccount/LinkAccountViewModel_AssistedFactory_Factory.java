/*
 * Supplies LinkAccountViewModel_AssistedFactory instances to the injection graph. It holds the
 * repository provider and forwards it without resolving it, so no repository is built before a
 * view model is created.
 */
package com.ixnevel.quiz.linkaccount;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinkAccountViewModel_AssistedFactory_Factory implements Factory<LinkAccountViewModel_AssistedFactory> {
  private final Provider<LinkAccountRepository> repositoryProvider;

  public LinkAccountViewModel_AssistedFactory_Factory(
      Provider<LinkAccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LinkAccountViewModel_AssistedFactory get() {
    // The provider is forwarded as is, so no repository is resolved while the assisted factory is
    // built.
    return newInstance(repositoryProvider);
  }

  /**
   * Static shortcut for wiring code, the same as calling the constructor.
   */
  public static LinkAccountViewModel_AssistedFactory_Factory create(
      Provider<LinkAccountRepository> repositoryProvider) {
    return new LinkAccountViewModel_AssistedFactory_Factory(repositoryProvider);
  }

  public static LinkAccountViewModel_AssistedFactory newInstance(
      Provider<LinkAccountRepository> repository) {
    return new LinkAccountViewModel_AssistedFactory(repository);
  }
}
