/*
 * Creates LinkAccountViewModel instances on demand, combining a repository from an injected
 * provider with the SavedStateHandle the caller supplies.
 */
package com.ixnevel.quiz.linkaccount;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

public final class LinkAccountViewModel_AssistedFactory implements ViewModelAssistedFactory<LinkAccountViewModel> {
  private final Provider<LinkAccountRepository> repository;

  @Inject
  LinkAccountViewModel_AssistedFactory(Provider<LinkAccountRepository> repository) {
    this.repository = repository;
  }

  @Override
  public LinkAccountViewModel create(SavedStateHandle savedStateHandle) {
    // The provider is asked on every create call, so repository sharing between view models
    // depends on the provider's scoping.
    return new LinkAccountViewModel(repository.get(), savedStateHandle);
  }
}
