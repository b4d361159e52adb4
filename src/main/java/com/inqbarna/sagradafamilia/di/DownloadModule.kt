/*
 * Builds the network clients and the download manager. Coil's client logs requests, adds the key
 * header, and rewrites caching so cached copies are used offline. Fetch gets a separate client
 * with its own disk cache and the same header. The Fetch instance is a singleton, while each
 * client provider builds a new client per injection.
 */
package com.inqbarna.sagradafamilia.di

import android.content.Context
import coil.util.CoilUtils
import com.inqbarna.sagradafamilia.domain.models.Downloadable
import com.inqbarna.sagradafamilia.utils.isNetworkAvailable
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2okhttp.OkHttpDownloader
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DownloadModule {
  /**
   * Sends OkHttp's log lines to Timber under the "Net" tag.
   */
  private val logger = HttpLoggingInterceptor.Logger {
    Timber.tag("Net").d(it)
  }

  /**
   * 50 × 1024 × 1024 = 52,428,800 bytes for the Fetch disk cache.
   */
  private const val cacheSize: Long = 50L* 1024* 1024

  @Provides
  @CoilOkHttp
  fun provideCoilOkHttpClient(@ApplicationContext context: Context): OkHttpClient {
    return OkHttpClient.Builder()
      .connectTimeout(30, TimeUnit.SECONDS)
      .readTimeout(30, TimeUnit.SECONDS)
      .addInterceptor(HttpLoggingInterceptor(logger).apply {
        level = HttpLoggingInterceptor.Level.BODY
      })
      .addInterceptor(HeaderInterceptor())
      .addInterceptor(CacheInterceptor(context))
      .addNetworkInterceptor(CacheInterceptor(context))
      .cache(CoilUtils.createDefaultCache(context))
      .build()
  }


  @Provides
  @FetchOkHttp
  fun provideFetchOkHttpClient(@ApplicationContext context: Context): OkHttpClient {
    return OkHttpClient.Builder()
      .connectTimeout(30, TimeUnit.SECONDS)
      .readTimeout(30, TimeUnit.SECONDS)
      .cache(
        Cache(File(context.cacheDir, "fetch_cache"), cacheSize)
      )
      .addInterceptor(HeaderInterceptor())
      .build()
  }

  @Provides
  @Singleton
  fun providesFetch(@ApplicationContext context: Context, @FetchOkHttp okHttpClient: OkHttpClient): Fetch {
    val config = FetchConfiguration.Builder(context)
      .setDownloadConcurrentLimit(3)
      .setHttpDownloader(OkHttpDownloader(okHttpClient))
      .setNamespace("audioguides")
      .build()
    return Fetch.getInstance(config)
  }

  @Provides
  @GuidesPath
  fun provideDownloadPath(@ApplicationContext context: Context) : File {
    return Downloadable.getDir(context)
  }

  /**
   * Adds the X-AUTOUR-KEY header to every request. addHeader appends, so a header already present
   * is not replaced.
   */
  class HeaderInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
      val request = chain.request()
      val newRequest = request.newBuilder()
        .addHeader("X-AUTOUR-KEY", "YOUR_AUTOUR_KEY")
        .build()
      return chain.proceed(newRequest)
    }
  }

  /**
   * Added twice: as an application interceptor, which also runs offline and then asks the cache
   * alone for a copy up to 60 days old, and as a network interceptor, which rewrites what is stored.
   */
  class CacheInterceptor(val context: Context): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
      // When offline, the request may only be served from cache, with copies up to 60 days stale
      // accepted. OkHttp answers a cache miss with a 504 instead of using the network.
      val request = if (isNetworkAvailable(context)) chain.request() else chain.request().newBuilder()
        .cacheControl(CacheControl.Builder().maxStale(60, TimeUnit.DAYS).onlyIfCached().build())
        .build()
      val originalResponse = chain.proceed(request)
      // Connectivity is checked again here, so the branch chosen can differ from the one used for
      // the request.
      return if (isNetworkAvailable(context)){
        // 5 minutes
        val cacheControl = CacheControl.Builder()
          .maxAge(5, TimeUnit.MINUTES)
          .build()

        // The server's cache headers are replaced. A response fetched at 10:00 is then served from
        // cache without network until 10:05.
        originalResponse.newBuilder()
          .removeHeader("Pragma")
          .removeHeader("Cache-Control")
          .header("Cache-Control", cacheControl.toString())
          .build()
      } else {
        // When offline, the response is marked with a 60-day max-age and only-if-cached.
        val cacheControl = CacheControl.Builder()
          .maxAge(60, TimeUnit.DAYS)
          .onlyIfCached()
          .build()

        originalResponse.newBuilder()
          .removeHeader("Pragma")
          .removeHeader("Cache-Control")
          .header("Cache-Control", cacheControl.toString())
          .build()
      }
    }
  }
}
