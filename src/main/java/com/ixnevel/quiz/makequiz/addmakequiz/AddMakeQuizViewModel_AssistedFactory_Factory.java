/*
 * Supplies AddMakeQuizViewModel_AssistedFactory instances to the injection graph. It keeps the
 * MakeQuizRepository provider and forwards it unresolved, which delays building any repository
 * until the assisted factory creates a view model.
 */
package com.ixnevel.quiz.makequiz.addmakequiz;

import com.ixnevel.quiz.makequiz.MakeQuizRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddMakeQuizViewModel_AssistedFactory_Factory implements Factory<AddMakeQuizViewModel_AssistedFactory> {
  private final Provider<MakeQuizRepository> repositoryProvider;

  public AddMakeQuizViewModel_AssistedFactory_Factory(
      Provider<MakeQuizRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddMakeQuizViewModel_AssistedFactory get() {
    // The provider is forwarded without calling get, so no repository is resolved at this point.
    return newInstance(repositoryProvider);
  }

  /**
   * Static shortcut for wiring code, the same as calling the constructor.
   */
  public static AddMakeQuizViewModel_AssistedFactory_Factory create(
      Provider<MakeQuizRepository> repositoryProvider) {
    return new AddMakeQuizViewModel_AssistedFactory_Factory(repositoryProvider);
  }

  public static AddMakeQuizViewModel_AssistedFactory newInstance(
      Provider<MakeQuizRepository> repository) {
    return new AddMakeQuizViewModel_AssistedFactory(repository);
  }
}
