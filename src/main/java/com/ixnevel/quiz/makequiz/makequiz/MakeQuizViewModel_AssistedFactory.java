/*
 * Builds MakeQuizViewModel instances on request by pairing a repository, taken from a provider,
 * with the SavedStateHandle handed in at creation time.
 */
package com.ixnevel.quiz.makequiz.makequiz;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.ixnevel.quiz.makequiz.MakeQuizRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MakeQuizViewModel_AssistedFactory implements ViewModelAssistedFactory<MakeQuizViewModel> {
  /**
   * Kept as a Provider so the repository is requested anew at each create call rather than once
   * here.
   */
  private final Provider<MakeQuizRepository> repository;

  @Inject
  MakeQuizViewModel_AssistedFactory(Provider<MakeQuizRepository> repository) {
    this.repository = repository;
  }

  @Override
  @SuppressWarnings("unchecked")
  public MakeQuizViewModel create(SavedStateHandle arg0) {
    // The caller's SavedStateHandle is passed through unchanged as the second constructor
    // argument.
    return new MakeQuizViewModel(repository.get(), arg0);
  }
}
