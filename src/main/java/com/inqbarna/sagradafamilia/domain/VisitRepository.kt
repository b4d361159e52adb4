/*
 * Wraps download and visit-time lookups: Fetch's callback listing becomes a suspend call, and the
 * visit state flow comes straight from TimeStateManager.
 */
package com.inqbarna.sagradafamilia.domain

import com.tonyodev.fetch2.Fetch
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class VisitRepository @Inject constructor(private val fetch: Fetch,
                                          private val timeStateManager: TimeStateManager
) {

    suspend fun getDownloadedGuidesIds() = suspendCancellableCoroutine<List<Int>> { continuation ->
        fetch.getDownloads { downloads ->
            continuation.resume(downloads.map {
                // Each download's group is read as a guide id, so a guide with several files
                // yields repeated ids.
                it.group
            })
        }
    }

    fun getVisitState(): Flow<TimeStateManager.VisitState> = timeStateManager.getVisitState()
}
