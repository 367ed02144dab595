package com.ixnevel.quiz.makequiz

import com.ixnevel.quiz.model.api.QuizApi
import dagger.Module
import dagger.Provides

@Module
object MakeQuizModule {

    /**
     * Unscoped, so each injection gets a new MakeQuizRepository.
     */
    @Provides
    fun provideMakeQuizRepository(api: QuizApi): MakeQuizRepository {
        return MakeQuizRepository(api)
    }
}
