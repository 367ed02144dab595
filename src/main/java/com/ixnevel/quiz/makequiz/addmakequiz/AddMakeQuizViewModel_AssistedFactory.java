/*
 * Creates AddMakeQuizViewModel instances on demand, pairing a MakeQuizRepository from an injected
 * provider with the SavedStateHandle the caller passes in.
 */
package com.ixnevel.quiz.makequiz.addmakequiz;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.ixnevel.quiz.makequiz.MakeQuizRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class AddMakeQuizViewModel_AssistedFactory implements ViewModelAssistedFactory<AddMakeQuizViewModel> {
  private final Provider<MakeQuizRepository> repository;

  @Inject
  AddMakeQuizViewModel_AssistedFactory(Provider<MakeQuizRepository> repository) {
    this.repository = repository;
  }

  @Override
  public AddMakeQuizViewModel create(SavedStateHandle savedStateHandle) {
    // The provider is consulted on every create call, so whether view models share a repository
    // depends on how it is scoped.
    return new AddMakeQuizViewModel(repository.get(), savedStateHandle);
  }
}
