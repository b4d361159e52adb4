/*
 * Builds the Retrofit client for SagradaAPIHttps. provideRetrofitBuilder adds the kotlinx JSON
 * converter, and provideOkHttpBuilder sets timeouts, a disk cache and two interceptors.
 * provideSagradaApiHttp joins both against cloudFunctionBaseUrl.
 */
package com.inqbarna.sagradafamilia.di

import android.content.Context

import com.inqbarna.sagradafamilia.cloudFunctionBaseUrl
import com.inqbarna.sagradafamilia.data.getAppLanguage
import com.inqbarna.sagradafamilia.data.remote.SagradaAPIHttps
import com.inqbarna.sagradafamilia.defaultJson
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

import timber.log.Timber

@Module
object RetrofitModule {

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, computed as Int and then widened, far below Int
     * overflow.
     */
    private const val cacheSize = (10 * 1024 * 1024).toLong()

    @Provides
    fun provideSagradaApiHttp(
        retrofit: Retrofit.Builder,
        okHttpClient: OkHttpClient.Builder
    ): SagradaAPIHttps {
        // The providers are unscoped, so each injection builds a fresh OkHttpClient and Retrofit
        // instance.
        return retrofit
            .callFactory(okHttpClient.build())
            .baseUrl(cloudFunctionBaseUrl)
            .build()
            .create(SagradaAPIHttps::class.java)
    }

    @Provides
    fun provideRetrofitBuilder(): Retrofit.Builder
    {
        val contentType = "application/json".toMediaType()
        return Retrofit.Builder()
            .addConverterFactory(defaultJson.asConverterFactory(contentType))
    }

    private class AcceptLanguageInterceptor(
        @ApplicationContext private val context: Context
    ) : Interceptor {

        /**
         * header() replaces any existing value, and the language is read again on every request,
         * so it follows in-app language changes.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            return chain.proceed(
                chain.request()
                    .newBuilder()
                    .header("Accept-Language", context.getAppLanguage())
                    .build()
            )
        }

    }

    private val logger = HttpLoggingInterceptor.Logger {
        Timber.tag("Net").d(it)
    }

    @Provides
    fun provideOkHttpBuilder(@ApplicationContext context: Context): OkHttpClient.Builder {

        // cacheSize is in bytes (10 MB)
        return OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .cache(Cache(File(context.cacheDir, "http_cache"), cacheSize))
            .addInterceptor(AcceptLanguageInterceptor(context))
            .addInterceptor(HttpLoggingInterceptor(logger).apply {
                // BODY logs the full headers and bodies under the Net tag. It runs after
                // AcceptLanguageInterceptor, so logged requests already carry the header.
                level = HttpLoggingInterceptor.Level.BODY
            })
    }


}
