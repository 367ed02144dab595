/*
 * Supplies MakeQuizViewModel_AssistedFactory objects to the dependency graph. The repository
 * provider it stores is forwarded, never resolved, into each assisted factory via newInstance, so
 * the repository is only fetched later, when a view model is created.
 */
package com.ixnevel.quiz.makequiz.makequiz;

import com.ixnevel.quiz.makequiz.MakeQuizRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MakeQuizViewModel_AssistedFactory_Factory implements Factory<MakeQuizViewModel_AssistedFactory> {
  private final Provider<MakeQuizRepository> repositoryProvider;

  public MakeQuizViewModel_AssistedFactory_Factory(
      Provider<MakeQuizRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MakeQuizViewModel_AssistedFactory get() {
    // Each get builds a new assisted factory; all of them share the same repository provider.
    return newInstance(repositoryProvider);
  }

  /**
   * Static entry point that wraps a repository provider in this factory.
   */
  public static MakeQuizViewModel_AssistedFactory_Factory create(
      Provider<MakeQuizRepository> repositoryProvider) {
    return new MakeQuizViewModel_AssistedFactory_Factory(repositoryProvider);
  }

  /**
   * Builds the assisted factory directly, bypassing any factory instance.
   */
  public static MakeQuizViewModel_AssistedFactory newInstance(
      Provider<MakeQuizRepository> repository) {
    return new MakeQuizViewModel_AssistedFactory(repository);
  }
}
