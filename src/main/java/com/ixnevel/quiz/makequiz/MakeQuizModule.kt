package com.ixnevel.quiz.makequiz

import com.ixnevel.quiz.model.api.QuizApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object MakeQuizModule {

    /**
     * Scoped, so every view model shares one MakeQuizRepository and its caches and events.
     */
    @Provides
    @Singleton
    fun provideMakeQuizRepository(api: QuizApi): MakeQuizRepository {
        return MakeQuizRepository(api)
    }
}
