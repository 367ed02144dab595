/*
 * Supplies MakeQuizListViewModel_AssistedFactory objects to the dependency graph. The repository
 * provider it holds is passed on unresolved to each assisted factory through newInstance, so the
 * repository is fetched only when a view model is created.
 */
package com.ixnevel.quiz.makequiz.makequizlist;

import com.ixnevel.quiz.makequiz.MakeQuizRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MakeQuizListViewModel_AssistedFactory_Factory implements Factory<MakeQuizListViewModel_AssistedFactory> {
  /**
   * Shared by every assisted factory this instance returns.
   */
  private final Provider<MakeQuizRepository> repositoryProvider;

  public MakeQuizListViewModel_AssistedFactory_Factory(
      Provider<MakeQuizRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MakeQuizListViewModel_AssistedFactory get() {
    // Each get builds a fresh assisted factory; nothing is cached here.
    return newInstance(repositoryProvider);
  }

  /**
   * Static entry point that wraps a repository provider in this factory.
   */
  public static MakeQuizListViewModel_AssistedFactory_Factory create(
      Provider<MakeQuizRepository> repositoryProvider) {
    return new MakeQuizListViewModel_AssistedFactory_Factory(repositoryProvider);
  }

  /**
   * Builds the assisted factory directly from a provider, bypassing get.
   */
  public static MakeQuizListViewModel_AssistedFactory newInstance(
      Provider<MakeQuizRepository> repository) {
    return new MakeQuizListViewModel_AssistedFactory(repository);
  }
}
