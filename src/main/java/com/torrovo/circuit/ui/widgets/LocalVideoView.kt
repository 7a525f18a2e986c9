/*
 * Shows the local camera stream and applies balanced aspect scaling every time a new track is
 * attached.
 */
package com.torrovo.circuit.ui.widgets

import android.content.Context
import android.util.AttributeSet
import com.torrovo.circuit.common.VideoType
import org.webrtc.RendererCommon
import org.webrtc.VideoTrack
import unnamed.MediaStreamVideoView

class LocalVideoView(context: Context, attrs: AttributeSet?) : MediaStreamVideoView(context, attrs) {
    override fun setVideoSource(track: VideoTrack, type: VideoType) {
        super.setVideoSource(track, type)
        // Set after super, so the scaling applies to the source that was just attached.
        setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_BALANCED)
    }
}
