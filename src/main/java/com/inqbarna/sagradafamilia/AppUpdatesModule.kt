/*
 * Hilt module that supplies the application-wide InAppUpdatesProcessor. The processor is built
 * from a Play Core AppUpdateManager, which is created from the application context, together with
 * the injected RemoteConfig and CoroutineScope.
 */
package com.inqbarna.sagradafamilia

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.inqbarna.sagradafamilia.core.updates.InAppUpdatesProcessor
import com.inqbarna.sagradafamilia.domain.RemoteConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@Module
@InstallIn(SingletonComponent::class)
object AppUpdatesModule {

    @Provides @Singleton
    fun provideInAppUpdates(@ApplicationContext context:Context,
                            remoteConfig: RemoteConfig,
                            coroutineScope: CoroutineScope
    ) : InAppUpdatesProcessor {
        return InAppUpdatesProcessorImpl(
            AppUpdateManagerFactory.create(context),
            remoteConfig,
            coroutineScope
        )
    }

}
