package com.ixnevel.quiz.linkaccount

import android.content.Context
import com.ixnevel.quiz.model.api.QuizApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(ViewModelComponent::class)
object LinkAccountModule {

    /**
     * Unscoped, so each injection gets its own repository, along with its own player and mode.
     */
    @Provides
    fun provideLinkAccountRepository(
        api: QuizApi,
        @ApplicationContext context: Context
    ) = LinkAccountRepository(api, context)
}
