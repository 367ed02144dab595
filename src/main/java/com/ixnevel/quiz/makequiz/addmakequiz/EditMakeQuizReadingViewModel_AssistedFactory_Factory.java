/*
 * Supplies EditMakeQuizReadingViewModel_AssistedFactory instances to the injection graph. It
 * stores the MakeQuizRepository provider and passes it on unresolved, so no repository exists
 * until a view model is actually created through the assisted factory.
 */
package com.ixnevel.quiz.makequiz.addmakequiz;

import com.ixnevel.quiz.makequiz.MakeQuizRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditMakeQuizReadingViewModel_AssistedFactory_Factory implements Factory<EditMakeQuizReadingViewModel_AssistedFactory> {
  private final Provider<MakeQuizRepository> repositoryProvider;

  public EditMakeQuizReadingViewModel_AssistedFactory_Factory(
      Provider<MakeQuizRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EditMakeQuizReadingViewModel_AssistedFactory get() {
    // The provider itself is passed on rather than a repository, so nothing is resolved while the
    // assisted factory is built.
    return newInstance(repositoryProvider);
  }

  /**
   * Static shortcut for wiring code, the same as calling the constructor with this provider.
   */
  public static EditMakeQuizReadingViewModel_AssistedFactory_Factory create(
      Provider<MakeQuizRepository> repositoryProvider) {
    return new EditMakeQuizReadingViewModel_AssistedFactory_Factory(repositoryProvider);
  }

  public static EditMakeQuizReadingViewModel_AssistedFactory newInstance(
      Provider<MakeQuizRepository> repository) {
    return new EditMakeQuizReadingViewModel_AssistedFactory(repository);
  }
}
