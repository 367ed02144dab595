/*
 * Supplies LinkAccountDialogViewModel_AssistedFactory instances to the injection graph. It keeps
 * only the repository provider and passes it along without resolving it, so no repository exists
 * until a view model is actually created.
 */
package com.ixnevel.quiz.linkaccount;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinkAccountDialogViewModel_AssistedFactory_Factory implements Factory<LinkAccountDialogViewModel_AssistedFactory> {
  private final Provider<LinkAccountRepository> repositoryProvider;

  public LinkAccountDialogViewModel_AssistedFactory_Factory(
      Provider<LinkAccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LinkAccountDialogViewModel_AssistedFactory get() {
    // The provider is passed as is, so no repository is resolved here and none is created until
    // the assisted factory's create runs.
    return newInstance(repositoryProvider);
  }

  /**
   * Static shortcut for wiring code, the same as calling the constructor with this provider.
   */
  public static LinkAccountDialogViewModel_AssistedFactory_Factory create(
      Provider<LinkAccountRepository> repositoryProvider) {
    return new LinkAccountDialogViewModel_AssistedFactory_Factory(repositoryProvider);
  }

  public static LinkAccountDialogViewModel_AssistedFactory newInstance(
      Provider<LinkAccountRepository> repository) {
    return new LinkAccountDialogViewModel_AssistedFactory(repository);
  }
}
