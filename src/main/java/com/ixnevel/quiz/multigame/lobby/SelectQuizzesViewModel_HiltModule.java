/*
 * Adds the assisted factory to a string-keyed map of ViewModel factories in the activity-retained
 * component.
 */
package com.ixnevel.quiz.multigame.lobby;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public interface SelectQuizzesViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.ixnevel.quiz.multigame.lobby.SelectQuizzesViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      SelectQuizzesViewModel_AssistedFactory assistedFactory);
}
