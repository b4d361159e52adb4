/*
 * Routes play and pause requests from ExoPlayer controls so that a pause becomes a full player
 * stop unless pausing has been enabled.
 */
package com.inqbarna.sagradafamilia.audioplayer.player

import com.google.android.exoplayer2.DefaultControlDispatcher
import com.google.android.exoplayer2.Player

/**
 * Built with zero fast-forward and rewind increments.
 */
class CustomControlDispatcher : DefaultControlDispatcher(0L, 0L) {

    /**
     * Starts false, so pause requests stop playback until a caller sets this to true.
     */
    var isPauseEnabled: Boolean = false

    override fun dispatchSetPlayWhenReady(player: Player, playWhenReady: Boolean): Boolean {
        pauseOrStop(player, playWhenReady)
        return false
    }

    // Without pause support, a pause request stops the player instead.
    private fun pauseOrStop(player: Player, playWhenReady: Boolean) {
        if(isPauseEnabled){
            player.playWhenReady = playWhenReady
        } else {
            if(playWhenReady){
                player.playWhenReady = playWhenReady
            } else {
                player.stop()
            }
        }


    }
}
