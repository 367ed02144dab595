/*
 * Hilt module in the singleton component that builds one QuizApi from the application context,
 * using the same ApiManager().create call that App.onCreate uses.
 */
package com.ixnevel.quiz

import android.content.Context

import com.ixnevel.quiz.model.api.ApiManager
import com.ixnevel.quiz.model.api.QuizApi

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideApi(@ApplicationContext context: Context): QuizApi {
        return ApiManager().create(context)
    }
}
