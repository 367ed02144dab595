/*
 * Adds MakeQuizListViewModel_AssistedFactory to a string-keyed map of ViewModel factories,
 * installed in the activity-retained component so the binding outlives activity configuration
 * changes.
 */
package com.ixnevel.quiz.makequiz.makequizlist;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public interface MakeQuizListViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.ixnevel.quiz.makequiz.makequizlist.MakeQuizListViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(MakeQuizListViewModel_AssistedFactory factory);
}
