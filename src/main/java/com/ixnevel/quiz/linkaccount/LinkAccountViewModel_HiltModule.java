/*
 * Adds LinkAccountViewModel_AssistedFactory to the string-keyed map of ViewModelAssistedFactory
 * bindings in the ActivityRetainedComponent, keyed by the view model's fully qualified class name.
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
public interface LinkAccountViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.ixnevel.quiz.linkaccount.LinkAccountViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(LinkAccountViewModel_AssistedFactory factory);
}
