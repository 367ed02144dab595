/*
 * Supplies SelectMakeQuizListViewModel_AssistedFactory objects to the dependency graph. The stored
 * repository provider is handed on, unresolved, to each assisted factory through newInstance, so
 * no repository is fetched until a view model is actually built.
 */
package com.ixnevel.quiz.makequiz.makequiz;

import com.ixnevel.quiz.makequiz.MakeQuizRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectMakeQuizListViewModel_AssistedFactory_Factory implements Factory<SelectMakeQuizListViewModel_AssistedFactory> {
  /**
   * Shared by every assisted factory this instance produces.
   */
  private final Provider<MakeQuizRepository> repositoryProvider;

  public SelectMakeQuizListViewModel_AssistedFactory_Factory(
      Provider<MakeQuizRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SelectMakeQuizListViewModel_AssistedFactory get() {
    // Each get returns a new assisted factory rather than a cached one.
    return newInstance(repositoryProvider);
  }

  /**
   * Static entry point that wraps a repository provider in this factory.
   */
  public static SelectMakeQuizListViewModel_AssistedFactory_Factory create(
      Provider<MakeQuizRepository> repositoryProvider) {
    return new SelectMakeQuizListViewModel_AssistedFactory_Factory(repositoryProvider);
  }

  /**
   * Builds the assisted factory directly from a provider without going through get.
   */
  public static SelectMakeQuizListViewModel_AssistedFactory newInstance(
      Provider<MakeQuizRepository> repository) {
    return new SelectMakeQuizListViewModel_AssistedFactory(repository);
  }
}
