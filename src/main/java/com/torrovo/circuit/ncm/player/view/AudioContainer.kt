package com.torrovo.circuit.ncm.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.torrovo.circuit.attachments.AudioItem
import com.torrovo.circuit.attachments.container.audio.AudioPlayerView
import unnamed.LayoutIds

/**
 * The audio players of a feed row: the spaces' container of players, filled from the row's audio
 * items.
 */
class AudioContainer(context: Context, attributeSet: AttributeSet) :
    com.torrovo.circuit.attachments.container.audio.AudioContainer(context, attributeSet) {

    /**
     * One player per item, in order, replacing the players shown before; each player's download
     * button goes to downloadBtnClickListener.
     */
    fun setAudioItems(audioItems: List<AudioItem>) {
        removeAllViews()
        audioItems.forEach { item ->
            val playerView = LayoutInflater.from(context)
                .inflate(LayoutIds.audio_media_player_view, this, false) as AudioPlayerView
            playerView.attachedAudioItem = item
            playerView.audioItemClickListener = downloadBtnClickListener
            addView(playerView)
        }
    }

    /** The player of the item at [index] in the list that setAudioItems was given. */
    fun getPlayerView(index: Int): AudioPlayerView = getChildAt(index) as AudioPlayerView
}
