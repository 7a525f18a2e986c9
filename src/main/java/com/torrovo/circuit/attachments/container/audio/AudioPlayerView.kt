/*
 * Shows one audio attachment as a row with its file name and either a download button or a
 * progress spinner. Setting attachedAudioItem fills in the name and picks which of the two is
 * visible from the item's downloading flag. A null assignment is ignored and keeps the previous
 * item. A tap on the download button passes the current item, which may be null, to
 * audioItemClickListener. The listener is read at tap time, so it can be set after inflation.
 */
package com.torrovo.circuit.attachments.container.audio

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.torrovo.circuit.attachments.AudioItem
import unnamed.AudioItemListener
import unnamed.AudioPlayerWidget
import unnamed.ViewIds
import unnamed.bindView

@SuppressLint("ViewConstructor")
class AudioPlayerView(
    context: Context,
    attrs: AttributeSet
): AudioPlayerWidget(context, attrs, 0) {

    var audioItemClickListener: AudioItemListener? = null
    private val nameView: TextView by bindView(ViewIds.audio_player_name)
    private val progressBar: ProgressBar by bindView(ViewIds.audio_player_progressbar)
    private val downloadBtn : ImageView by bindView(ViewIds.audio_player_download_btn)

    override var attachedAudioItem: AudioItem? = null
        set(value) {
            if(value != null) {
                field = value
                nameView.text = value.fileName
                setDownloadState(value.isDownloading)
            }
        }

    private fun setDownloadState(downloading: Boolean) {
        // After this call exactly one of the spinner and the button is visible.
        progressBar.visibility = if(downloading) View.VISIBLE else View.GONE
        downloadBtn.visibility = if(downloading) View.GONE else View.VISIBLE
    }

    /** Hides the file name, for a row that names the recording elsewhere. */
    fun hideNameView() {
        nameView.visibility = View.GONE
    }

    /** Hides the download button and its spinner, for a recording that plays without download. */
    fun hideDownloadBtnContainer() {
        downloadBtn.visibility = View.GONE
        progressBar.visibility = View.GONE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Registered once in onFinishInflate, after the child views exist.
        downloadBtn.setOnClickListener {
            audioItemClickListener?.onAudioItem(attachedAudioItem)
        }

    }
}
