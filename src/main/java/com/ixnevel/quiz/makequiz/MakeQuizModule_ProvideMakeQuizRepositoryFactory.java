/*
 * Produces MakeQuizRepository for the injection graph by resolving a QuizApi from its provider and
 * delegating to MakeQuizModule.INSTANCE. A null from the module raises an exception instead of
 * reaching consumers.
 */
package com.ixnevel.quiz.makequiz;

import com.ixnevel.quiz.model.api.QuizApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MakeQuizModule_ProvideMakeQuizRepositoryFactory implements Factory<MakeQuizRepository> {
  private final Provider<QuizApi> apiProvider;

  public MakeQuizModule_ProvideMakeQuizRepositoryFactory(Provider<QuizApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MakeQuizRepository get() {
    // The API provider is resolved on each get call, so any reuse comes from the provider's
    // scoping.
    return provideMakeQuizRepository(apiProvider.get());
  }

  public static MakeQuizModule_ProvideMakeQuizRepositoryFactory create(
      Provider<QuizApi> apiProvider) {
    return new MakeQuizModule_ProvideMakeQuizRepositoryFactory(apiProvider);
  }

  public static MakeQuizRepository provideMakeQuizRepository(QuizApi api) {
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(MakeQuizModule.INSTANCE.provideMakeQuizRepository(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
