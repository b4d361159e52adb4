/*
 * Adapts Firebase Remote Config to the app's RemoteConfig interface: the getters read only
 * activated values, so new server values reach them only after fetchAndActivateNow has fetched and
 * then activated them.
 */
package com.inqbarna.sagradafamilia.data

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.inqbarna.sagradafamilia.domain.RemoteConfig
import kotlinx.coroutines.tasks.await
import timber.log.Timber
import javax.inject.Inject

/**
 * Data implementation of [RemoteConfig] interface that uses Firebase under the hood to fetch
 * value for keys.
 * */
class RemoteConfigImpl @Inject constructor(
    private val remoteConfig: FirebaseRemoteConfig
) : RemoteConfig {
    override fun getString(key: String): String {
        return remoteConfig.getString(key)
    }

    override fun getBoolean(key: String): Boolean {
        return remoteConfig.getBoolean(key)
    }

    override suspend fun fetchAndActivateNow() {
        try {
            // A zero cache expiration forces a server fetch on each call; any failure is logged
            // and the previously active values stay in use.
            remoteConfig.fetch(0L).await()
            remoteConfig.activate().await()
        } catch (t: Throwable) {
            Timber.e(t)
        }
    }
}
