/*
 * Creates EditMakeQuizReadingViewModel instances on demand from a MakeQuizRepository, taken from
 * an injected provider, and the SavedStateHandle the caller supplies.
 */
package com.ixnevel.quiz.makequiz.addmakequiz;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.ixnevel.quiz.makequiz.MakeQuizRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class EditMakeQuizReadingViewModel_AssistedFactory implements ViewModelAssistedFactory<EditMakeQuizReadingViewModel> {
  private final Provider<MakeQuizRepository> repository;

  @Inject
  EditMakeQuizReadingViewModel_AssistedFactory(Provider<MakeQuizRepository> repository) {
    this.repository = repository;
  }

  @Override
  public EditMakeQuizReadingViewModel create(SavedStateHandle savedStateHandle) {
    // The provider is asked on every create call, so repository sharing across view models follows
    // the provider's scoping rather than this factory.
    return new EditMakeQuizReadingViewModel(repository.get(), savedStateHandle);
  }
}
