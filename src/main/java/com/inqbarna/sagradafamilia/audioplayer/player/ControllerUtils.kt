/*
 * Transport-control extension that seeks to Long.MIN_VALUE, then requests playback.
 */
package com.inqbarna.sagradafamilia.audioplayer.player

import android.support.v4.media.session.MediaControllerCompat

fun MediaControllerCompat.TransportControls.goToLive(){
    seekTo(Long.MIN_VALUE)
    play()
}
