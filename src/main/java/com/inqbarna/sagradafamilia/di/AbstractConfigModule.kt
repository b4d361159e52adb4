/*
 * A Hilt binding that reuses ConfigModule's singleton RemoteConfigImpl wherever RemoteConfig is
 * injected, so both share one instance.
 */
package com.inqbarna.sagradafamilia.di

import com.inqbarna.sagradafamilia.data.RemoteConfigImpl
import com.inqbarna.sagradafamilia.domain.RemoteConfig
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface AbstractConfigModule {

    @Binds
    fun providesRemoteConfig(remoteConfigImpl: RemoteConfigImpl): RemoteConfig
}
