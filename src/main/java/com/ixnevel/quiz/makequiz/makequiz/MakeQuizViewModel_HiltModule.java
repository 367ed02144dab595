/*
 * Adds MakeQuizViewModel_AssistedFactory to a string-keyed map of ViewModel factories, installed
 * in the activity-retained component so the binding outlives activity configuration changes.
 */
package com.ixnevel.quiz.makequiz.makequiz;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public interface MakeQuizViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.ixnevel.quiz.makequiz.makequiz.MakeQuizViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(MakeQuizViewModel_AssistedFactory factory);
}
