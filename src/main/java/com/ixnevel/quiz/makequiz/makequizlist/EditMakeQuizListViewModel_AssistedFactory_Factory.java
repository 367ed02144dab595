/*
 * Supplies EditMakeQuizListViewModel_AssistedFactory objects to the dependency graph. It stores a
 * repository provider and a Context provider and forwards both, unresolved, to each assisted
 * factory through newInstance, so neither dependency is fetched until a view model is built.
 * Unlike the other view model factories here, this one carries a second dependency.
 */
package com.ixnevel.quiz.makequiz.makequizlist;

import android.content.Context;

import com.ixnevel.quiz.makequiz.MakeQuizRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditMakeQuizListViewModel_AssistedFactory_Factory implements Factory<EditMakeQuizListViewModel_AssistedFactory> {
  private final Provider<MakeQuizRepository> repositoryProvider;

  /**
   * Shared, together with repositoryProvider, by every assisted factory produced.
   */
  private final Provider<Context> contextProvider;

  public EditMakeQuizListViewModel_AssistedFactory_Factory(
      Provider<MakeQuizRepository> repositoryProvider, Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public EditMakeQuizListViewModel_AssistedFactory get() {
    // Each get builds a new assisted factory from the same pair of providers, in
    // repository-then-context order.
    return newInstance(repositoryProvider, contextProvider);
  }

  /**
   * Static entry point that wraps both providers in this factory; the argument order must match
   * the constructor.
   */
  public static EditMakeQuizListViewModel_AssistedFactory_Factory create(
      Provider<MakeQuizRepository> repositoryProvider, Provider<Context> contextProvider) {
    return new EditMakeQuizListViewModel_AssistedFactory_Factory(repositoryProvider, contextProvider);
  }

  /**
   * Builds the assisted factory directly from both providers without going through get.
   */
  public static EditMakeQuizListViewModel_AssistedFactory newInstance(
      Provider<MakeQuizRepository> repository, Provider<Context> context) {
    return new EditMakeQuizListViewModel_AssistedFactory(repository, context);
  }
}
