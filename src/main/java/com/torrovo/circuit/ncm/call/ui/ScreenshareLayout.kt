/*
 * Displays a remote screen share and turns long-press pointer selections on it into frame-relative
 * coordinates for an external listener. A long press on the remote video goes to the pointer view,
 * which calls onPointSelected here. The point is mapped from screen position into frame
 * coordinates using the video's offset, scale and screen density, then passed to the listener set
 * with setScreenSharePointListener.
 */
package com.torrovo.circuit.ncm.call.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.torrovo.circuit.R
import com.torrovo.circuit.common.data.Point
import com.torrovo.circuit.drawing.ScreenSharePointerView
import com.torrovo.circuit.ui.widgets.RemoteVideoView
import unnamed.AppLogger

class ScreenshareLayout : RelativeLayout, ScreenSharePointerView.SharePointListener {

    val remoteVideoView: RemoteVideoView
    val sharePointerView: ScreenSharePointerView

    private var pointerListener: ScreenSharePointerView.SharePointListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val rootView = View.inflate(context, R.layout.screenshare_layout, this)
        remoteVideoView = rootView.findViewById(R.id.remote_video)
        sharePointerView = rootView.findViewById(R.id.share_pointer)
        sharePointerView.setSharePointListener(this)
        remoteVideoView.setOnLongPressListener(sharePointerView)
    }

    /**
     * Points are dropped, with a warning, until a listener is set.
     */
    override fun onPointSelected(sharePointerCoords: Point) {
        if (pointerListener == null) {
            AppLogger.warning(LOG_TAG, "sendPoint: mScreenSharePointerPresenter is null")
            return
        }

        // w is the full screen width and h is half the screen height, so (w/2, h) is the screen
        // centre. With zero offsets, a touch there yields (0.5, 0.5), the middle of the frame.
        val w = remoteVideoView.screenWidth
        val h = remoteVideoView.screenHeight / 2f

        val frameHeightInPx = remoteVideoView.frameHeight * RemoteVideoView.screenYDpi / h

        val frameWidthInInches = (sharePointerCoords.x - w / 2) / RemoteVideoView.screenYDpi
        val frameHeightInInches = (sharePointerCoords.y - h) / RemoteVideoView.screenYDpi

        val offsetXInInches = remoteVideoView.offsetX / frameHeightInPx + frameWidthInInches * remoteVideoView.scale
        val offsetYInInches = remoteVideoView.offsetY / frameHeightInPx + frameHeightInInches * remoteVideoView.scale

        val x = offsetXInInches * frameHeightInPx / remoteVideoView.frameWidth + 0.5f
        val y = offsetYInInches * frameHeightInPx / remoteVideoView.frameHeight + 0.5f

        val coords = Point(x, y)
        AppLogger.info(LOG_TAG, "sendPoint: coordinates: $coords")

        pointerListener?.onPointSelected(coords)
    }

    fun pauseVideo() {
        AppLogger.info("MediaStreamVideoView", "pauseVideo")
        remoteVideoView.setFpsReduction(30.0f)
    }

    /**
     * Undoes the frame-rate reduction applied by pauseVideo.
     */
    fun playVideo() {
        AppLogger.info("MediaStreamVideoView", "playVideo")
        remoteVideoView.disableFpsReduction()
    }

    /**
     * Click listeners are attached to the remote video view, not to this layout itself.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        remoteVideoView.setOnClickListener(listener)
    }

    fun setScreenSharePointListener(listener: ScreenSharePointerView.SharePointListener) {
        this.pointerListener = listener
    }

    private companion object {
        const val LOG_TAG = "ScreenshareLayout"
    }
}
