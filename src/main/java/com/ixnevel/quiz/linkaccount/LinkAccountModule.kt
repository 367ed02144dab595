package com.ixnevel.quiz.linkaccount

import android.content.Context
import com.ixnevel.quiz.model.api.QuizApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.scopes.ActivityRetainedScoped
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(ActivityRetainedComponent::class)
object LinkAccountModule {

    /**
     * One repository per activity, so the screen and its dialog share the player and mode.
     */
    @Provides
    @ActivityRetainedScoped
    fun provideLinkAccountRepository(
        api: QuizApi,
        @ApplicationContext context: Context
    ) = LinkAccountRepository(api, context)
}
