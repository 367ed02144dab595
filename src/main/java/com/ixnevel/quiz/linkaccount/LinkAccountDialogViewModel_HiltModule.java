/*
 * Adds LinkAccountDialogViewModel_AssistedFactory to a string-keyed map of
 * ViewModelAssistedFactory bindings in the ActivityRetainedComponent. A lookup by the view model's
 * fully qualified class name then returns this factory.
 */
package com.ixnevel.quiz.linkaccount;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public interface LinkAccountDialogViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.ixnevel.quiz.linkaccount.LinkAccountDialogViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      LinkAccountDialogViewModel_AssistedFactory factory);
}
