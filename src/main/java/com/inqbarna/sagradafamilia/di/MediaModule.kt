/*
 * Provides ExoPlayer's default media source factory with CustomLoadErrorHandlingPolicy, so media
 * load errors follow that policy. Its Context is the Application from AppModule, and each
 * injection builds a new factory.
 */
package com.inqbarna.sagradafamilia.di

import android.content.Context
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.inqbarna.sagradafamilia.audioplayer.player.CustomLoadErrorHandlingPolicy
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object MediaModule {

  @Provides
  fun providesMediaSourceFactory(context: Context) : DefaultMediaSourceFactory {

    return DefaultMediaSourceFactory(context)
      .setLoadErrorHandlingPolicy(
        CustomLoadErrorHandlingPolicy()
      )
  }


}
