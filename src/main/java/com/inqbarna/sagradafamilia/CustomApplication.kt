/*
 * Application entry point. Hilt injects the audio manager and a Coil-qualified OkHttp client, and
 * then onCreate installs App Check, registers the audio manager with the process lifecycle and
 * plants a release log tree. As an ImageLoaderFactory it also gives Coil its image loader.
 */
package com.inqbarna.sagradafamilia

import android.net.Uri
import androidx.lifecycle.ProcessLifecycleOwner
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.VideoFrameDecoder
import coil.fetch.VideoFrameFileFetcher
import coil.fetch.VideoFrameUriFetcher
import coil.request.CachePolicy
import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.inqbarna.sagradafamilia.audioplayer.AudioGuideAudioManager
import com.inqbarna.sagradafamilia.core.ReleaseLogTree
import com.inqbarna.sagradafamilia.di.CoilOkHttp
import dagger.hilt.android.HiltAndroidApp
import java.io.File
import javax.inject.Inject
import okhttp3.OkHttpClient
import timber.log.Timber

@HiltAndroidApp
class CustomApplication : Hilt_CustomApplication(), ImageLoaderFactory {

    @Inject
    lateinit var audioGuideAudioManager: AudioGuideAudioManager

    @Inject @CoilOkHttp
    lateinit var okHttpClient: OkHttpClient

    override fun onCreate() {
        // This must run first because the Hilt-generated base class performs field injection here,
        // and the lateinit fields used below stay unset until it does.
        super.onCreate()

        setupAppCheck()

        ProcessLifecycleOwner.get().lifecycle.addObserver(audioGuideAudioManager)
        Timber.plant(ReleaseLogTree())
    }

    private fun setupAppCheck() {
        // Builds for the huawei store flavor skip both Firebase initialization and App Check.
        if (BuildConfig.FLAVOR_store != "huawei") {
            // Installing firebase app check provider
            FirebaseApp.initializeApp(this)
            val firebaseAppCheck = FirebaseAppCheck.getInstance()
            firebaseAppCheck.installAppCheckProviderFactory(
                PlayIntegrityAppCheckProviderFactory.getInstance())
        }
    }

    /**
     * Coil asks for its loader through this method and uses the injected OkHttp client for network
     * requests. The video frame fetchers for File and Uri, together with the frame decoder, let
     * the loader show still frames taken from video sources.
     */
    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(applicationContext)
            .apply {
                crossfade(true)
                okHttpClient { okHttpClient }
                diskCachePolicy(CachePolicy.ENABLED)
                componentRegistry {
                    add(VideoFrameFileFetcher(this@CustomApplication), File::class.java)
                    add(VideoFrameUriFetcher(this@CustomApplication), Uri::class.java)
                    add(VideoFrameDecoder(this@CustomApplication))
                }
            }
            .build()
    }
}
