/*
 * Builds SelectMakeQuizListViewModel instances on request, combining a repository obtained from a
 * provider with the SavedStateHandle supplied when the view model is created.
 */
package com.ixnevel.quiz.makequiz.makequiz;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.ixnevel.quiz.makequiz.MakeQuizRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class SelectMakeQuizListViewModel_AssistedFactory implements ViewModelAssistedFactory<SelectMakeQuizListViewModel> {
  /**
   * Held as a Provider so the repository is requested at each create call, not fixed at
   * construction.
   */
  private final Provider<MakeQuizRepository> repository;

  @Inject
  SelectMakeQuizListViewModel_AssistedFactory(Provider<MakeQuizRepository> repository) {
    this.repository = repository;
  }

  @Override
  @SuppressWarnings("unchecked")
  public SelectMakeQuizListViewModel create(SavedStateHandle arg0) {
    // Argument order is repository first, then the caller's SavedStateHandle, matching the view
    // model constructor.
    return new SelectMakeQuizListViewModel(repository.get(), arg0);
  }
}
