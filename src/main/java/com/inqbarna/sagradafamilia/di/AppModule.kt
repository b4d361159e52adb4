/*
 * Supplies the Application as the injected Context, and one app-wide coroutine scope.
 */
package com.inqbarna.sagradafamilia.di

import android.app.Application
import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    fun appContext(app: Application): Context {
        return app
    }

    /**
     * A single scope for the app's lifetime. With no dispatcher given, its launches run on
     * Dispatchers.Default.
     */
    @Singleton
    @Provides
    fun applicationScope(): CoroutineScope = CoroutineScope(SupervisorJob())
}
