/*
 * Dagger factory that builds SelectQuizzesViewModel_AssistedFactory and passes it the repository
 * provider itself, not a resolved repository, so a repository is fetched only when a view model is
 * created.
 */
package com.ixnevel.quiz.multigame.lobby;

import com.ixnevel.quiz.makequiz.MakeQuizRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectQuizzesViewModel_AssistedFactory_Factory implements Factory<SelectQuizzesViewModel_AssistedFactory> {
  private final Provider<MakeQuizRepository> repositoryProvider;

  public SelectQuizzesViewModel_AssistedFactory_Factory(
      Provider<MakeQuizRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SelectQuizzesViewModel_AssistedFactory get() {
    // Each call builds a new assisted factory; nothing is cached here.
    return newInstance(repositoryProvider);
  }

  public static SelectQuizzesViewModel_AssistedFactory_Factory create(
      Provider<MakeQuizRepository> repositoryProvider) {
    return new SelectQuizzesViewModel_AssistedFactory_Factory(repositoryProvider);
  }

  /**
   * Plain constructor call shared by get() and any caller that already holds a provider.
   */
  public static SelectQuizzesViewModel_AssistedFactory newInstance(
      Provider<MakeQuizRepository> repository) {
    return new SelectQuizzesViewModel_AssistedFactory(repository);
  }
}
