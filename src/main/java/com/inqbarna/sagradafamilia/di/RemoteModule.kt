/*
 * Binds SagradaAPI to SagradaAPICloudSDK, so any injection of SagradaAPI receives the cloud SDK
 * implementation without a hand-written factory.
 */
package com.inqbarna.sagradafamilia.di

import com.inqbarna.sagradafamilia.data.remote.SagradaAPI
import com.inqbarna.sagradafamilia.data.remote.SagradaAPICloudSDK

import dagger.Binds
import dagger.Module

@Module
abstract class RemoteModule {

    @Binds
    abstract fun provideSagradaAPI(sagradaAPICloudSDK: SagradaAPICloudSDK): SagradaAPI

}
