/*
 * Builds EditMakeQuizListViewModel instances on request from three parts: a repository and a
 * Context, each taken from its own provider, plus the SavedStateHandle supplied when the view
 * model is created.
 */
package com.ixnevel.quiz.makequiz.makequizlist;

import android.content.Context;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.ixnevel.quiz.makequiz.MakeQuizRepository;

import javax.inject.Inject;
import javax.inject.Provider;

public final class EditMakeQuizListViewModel_AssistedFactory implements ViewModelAssistedFactory<EditMakeQuizListViewModel> {
  private final Provider<MakeQuizRepository> repository;

  /**
   * Like the repository, the Context is only requested inside create.
   */
  private final Provider<Context> context;

  @Inject
  EditMakeQuizListViewModel_AssistedFactory(Provider<MakeQuizRepository> repository,
      Provider<Context> context) {
    this.repository = repository;
    this.context = context;
  }

  @Override
  @SuppressWarnings("unchecked")
  public EditMakeQuizListViewModel create(SavedStateHandle arg0) {
    // The constructor takes repository, SavedStateHandle, then Context; both providers are queried
    // on every call.
    return new EditMakeQuizListViewModel(repository.get(), arg0, context.get());
  }
}
