/*
 * Callback that receives the AudioGuide whose language the user picked.
 */
package com.inqbarna.sagradafamilia.presentation.downloadAudioGuide.items

import com.inqbarna.sagradafamilia.domain.models.AudioGuide

fun interface AudioGuideLanguageListener {
    fun onLanguageChoosed(audioGuide: AudioGuide)
}
