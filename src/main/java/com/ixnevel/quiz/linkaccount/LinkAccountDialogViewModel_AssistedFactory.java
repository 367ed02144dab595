/*
 * Builds LinkAccountDialogViewModel instances on demand by pairing a repository from an injected
 * provider with the SavedStateHandle the caller passes in.
 */
package com.ixnevel.quiz.linkaccount;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

public final class LinkAccountDialogViewModel_AssistedFactory implements ViewModelAssistedFactory<LinkAccountDialogViewModel> {
  private final Provider<LinkAccountRepository> repository;

  @Inject
  LinkAccountDialogViewModel_AssistedFactory(Provider<LinkAccountRepository> repository) {
    this.repository = repository;
  }

  @Override
  public LinkAccountDialogViewModel create(SavedStateHandle savedStateHandle) {
    // The provider is asked on every create call, so whether dialogs share a repository depends on
    // how that provider is scoped.
    return new LinkAccountDialogViewModel(repository.get(), savedStateHandle);
  }
}
