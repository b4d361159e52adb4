/*
 * Builds the single Firebase Remote Config wrapper. Its defaults come from an XML resource, and
 * fetches are limited to one per 1800 seconds, that is 30 minutes.
 */
package com.inqbarna.sagradafamilia.di

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.inqbarna.sagradafamilia.R
import com.inqbarna.sagradafamilia.data.RemoteConfigImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object ConfigModule {
    @Provides
    @Singleton
    fun provideRemoteConfigImpl(): RemoteConfigImpl {
        val remoteConfig = Firebase.remoteConfig

        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(1800)
            .build()

        // Both setters return tasks that are not awaited, so the wrapper can be returned before
        // defaults and settings are applied.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        remoteConfig.setConfigSettingsAsync(configSettings)
        return RemoteConfigImpl(remoteConfig)
    }
}
