/*
 * A Hilt binding in the singleton component that supplies AnalyticSourceImpl wherever
 * AnalyticSource is injected.
 */
package com.inqbarna.sagradafamilia.di

import com.inqbarna.sagradafamilia.data.AnalyticSourceImpl
import com.inqbarna.sagradafamilia.domain.AnalyticSource
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface AbstractAnalyticModule {

    @Binds
    fun provideAnalyticSource(source: AnalyticSourceImpl): AnalyticSource
}
