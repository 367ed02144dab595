/*
 * Adds AddMakeQuizViewModel_AssistedFactory to the string-keyed map of ViewModelAssistedFactory
 * bindings in the ActivityRetainedComponent. Looking up the view model's fully qualified class
 * name returns this factory.
 */
package com.ixnevel.quiz.makequiz.addmakequiz;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public interface AddMakeQuizViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.ixnevel.quiz.makequiz.addmakequiz.AddMakeQuizViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(AddMakeQuizViewModel_AssistedFactory factory);
}
