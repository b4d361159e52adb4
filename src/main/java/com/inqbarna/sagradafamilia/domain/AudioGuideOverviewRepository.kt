package com.inqbarna.sagradafamilia.domain

import com.inqbarna.sagradafamilia.data.local.PersistanceRepo
import com.inqbarna.sagradafamilia.data.remote.SagradaRepo
import com.inqbarna.sagradafamilia.domain.models.AudioGuide
import com.inqbarna.sagradafamilia.utils.getGroup
import com.tonyodev.fetch2.Fetch
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class AudioGuideOverviewRepository @Inject constructor(
    private val sagradaRepo: SagradaRepo,
    private val persistanceRepo: PersistanceRepo,
    private val fetch: Fetch,
    private val timeStateManager: TimeStateManager ,
){
    suspend fun getAudioGuide(id: Int): AudioGuide? {
        // A group with no downloads, such as a guide not downloaded yet, or a null tag gives null.
        val language = fetch.getGroup(id)
            .downloads.firstOrNull()?.tag ?: return null

        // The download's tag is passed as the language argument.
        return sagradaRepo.getAudioGuide(id, language)
    }

    /**
     * Returns a Flow, so collectors see later changes such as a call to addSeenStop.
     */
    fun getSeenStops(id: Int): Flow<List<Int>> {
        return persistanceRepo.getSeenStops(id)
    }

    suspend fun addSeenStop(stopId: Int, audioguideId: Int){
        persistanceRepo.addSeen(stopId, audioguideId)
    }
}
