/*
 * Produces LinkAccountRepository for the injection graph. It resolves a QuizApi and a Context from
 * their providers, hands them to LinkAccountModule.INSTANCE, and turns a null result into an
 * exception instead of passing it on.
 */
package com.ixnevel.quiz.linkaccount;

import android.content.Context;

import com.ixnevel.quiz.model.api.QuizApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LinkAccountModule_ProvideLinkAccountRepositoryFactory implements Factory<LinkAccountRepository> {
  private final Provider<QuizApi> apiProvider;

  private final Provider<Context> contextProvider;

  public LinkAccountModule_ProvideLinkAccountRepositoryFactory(Provider<QuizApi> apiProvider,
      Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LinkAccountRepository get() {
    // Both providers are resolved on each get call, so any reuse of the API or context comes from
    // how those providers are scoped.
    return provideLinkAccountRepository(apiProvider.get(), contextProvider.get());
  }

  public static LinkAccountModule_ProvideLinkAccountRepositoryFactory create(
      Provider<QuizApi> apiProvider, Provider<Context> contextProvider) {
    return new LinkAccountModule_ProvideLinkAccountRepositoryFactory(apiProvider, contextProvider);
  }

  /**
   * Also callable directly with ready values, which skips the providers entirely.
   */
  public static LinkAccountRepository provideLinkAccountRepository(QuizApi api, Context context) {
    // checkNotNull throws a NullPointerException carrying this message when the module returns
    // null, so consumers never receive a null repository.
    return Preconditions.checkNotNull(LinkAccountModule.INSTANCE.provideLinkAccountRepository(api, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
