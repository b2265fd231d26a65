package br.com.galtalor.dizzinessapp.util

import android.content.Context
import android.media.MediaPlayer
import br.com.galtalor.dizzinessapp.R

object Sound {

    /**
     * Plays the short signal sound once and releases the player when it ends.
     */
    fun playTanDan(context: Context) {
        val player = MediaPlayer.create(context, R.raw.tan_dan) ?: return
        player.setOnCompletionListener { it.release() }
        player.start()
    }
}
