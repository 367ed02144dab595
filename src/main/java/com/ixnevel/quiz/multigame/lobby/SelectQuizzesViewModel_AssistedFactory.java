/*
 * Creates SelectQuizzesViewModel instances on request, pulling a MakeQuizRepository from the
 * provider each time one is built.
 */
package com.ixnevel.quiz.multigame.lobby;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.ixnevel.quiz.makequiz.MakeQuizRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class SelectQuizzesViewModel_AssistedFactory implements ViewModelAssistedFactory<SelectQuizzesViewModel> {
  private final Provider<MakeQuizRepository> repositoryProvider;

  @Inject
  SelectQuizzesViewModel_AssistedFactory(Provider<MakeQuizRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SelectQuizzesViewModel create(SavedStateHandle arg0) {
    // The SavedStateHandle goes unused; whether repositories are shared depends on the provider's
    // binding scope.
    return new SelectQuizzesViewModel(repositoryProvider.get());
  }
}
