/*
 * Builds MakeQuizListViewModel instances on request, combining a repository from a provider with
 * the SavedStateHandle supplied when the view model is created.
 */
package com.ixnevel.quiz.makequiz.makequizlist;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.ixnevel.quiz.makequiz.MakeQuizRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MakeQuizListViewModel_AssistedFactory implements ViewModelAssistedFactory<MakeQuizListViewModel> {
  /**
   * Stored as a Provider so the repository is requested at each create call instead of once here.
   */
  private final Provider<MakeQuizRepository> repository;

  @Inject
  MakeQuizListViewModel_AssistedFactory(Provider<MakeQuizRepository> repository) {
    this.repository = repository;
  }

  @Override
  @SuppressWarnings("unchecked")
  public MakeQuizListViewModel create(SavedStateHandle arg0) {
    // The repository is fetched now, and the caller's SavedStateHandle is passed through as given.
    return new MakeQuizListViewModel(repository.get(), arg0);
  }
}
