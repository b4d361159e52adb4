/*
 * Passes audio guide lookups straight through to SagradaRepo, with no caching or transformation.
 */
package com.inqbarna.sagradafamilia.domain

import com.inqbarna.sagradafamilia.data.remote.SagradaRepo
import com.inqbarna.sagradafamilia.domain.models.AudioGuide
import com.inqbarna.sagradafamilia.domain.models.AudioGuideInfo
import javax.inject.Inject

class DownloadAudioGuideRepository @Inject constructor(
    private val sagradaRepo: SagradaRepo
){
    /**
     * Despite the singular name, this returns a list fetched by getAudioGuides for the id.
     */
    suspend fun getAudioGuide(id: Int): List<AudioGuide> = sagradaRepo.getAudioGuides(id)

    suspend fun getAudioGuidesInfo(): List<AudioGuideInfo> = sagradaRepo.getAudioGuidesInfo()
}
