/*
 * Renders one WebRTC video track at a time. It adds itself as the track's sink and removes itself
 * from the previous track when the source changes. The initialised and disposed flags, set by init
 * and dispose, only decide how setVideoSource handles a failed sink removal.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet

import com.torrovo.circuit.common.VideoType

import org.webrtc.CircuitSurfaceViewRenderer
import org.webrtc.EglBase
import org.webrtc.RendererCommon
import org.webrtc.VideoTrack

open class MediaStreamVideoView(context: Context, attrs: AttributeSet?) : CircuitSurfaceViewRenderer(context, attrs) {

    private var videoTrack: VideoTrack? = null

    private var initialised: Boolean = false
    private var disposed: Boolean = false

    fun dispose() {
        AppLogger.info("MediaStreamVideoView", "dispose")

        // videoTrack is not cleared here, so a later setVideoSource calls removeSink on this track
        // again.
        videoTrack?.removeSink(this@MediaStreamVideoView)
        release()

        disposed = true
    }

    open fun setVideoSource(track: VideoTrack, type: VideoType) {
        AppLogger.info("MediaStreamVideoView", "setVideoSource: track: $track, type: $type")

        try {
            videoTrack?.removeSink(this@MediaStreamVideoView)
        } catch (exception: NullPointerException) {
            // A NullPointerException from removeSink is logged in both cases. Only an initialised
            // view that is not yet disposed goes on to attach the new track. Otherwise the method
            // returns and videoTrack keeps the old track.
            if (initialised && !disposed) {
                AppLogger.warning("MediaStreamVideoView", "setVideoSource: view rendered $videoTrack but was reused for $track")
                AppLogger.errorWithThrowable("MediaStreamVideoView", exception)
            } else {
                AppLogger.warning("MediaStreamVideoView", "setVideoSource: view state is incorrect: initialised is $initialised, disposed is $disposed")
                AppLogger.errorWithThrowable("MediaStreamVideoView", exception)
                return
            }
        }

        videoTrack = track.apply {
            addSink(this@MediaStreamVideoView)
        }
    }

    override fun init(
        sharedContext: EglBase.Context,
        rendererEvents: RendererCommon.RendererEvents?
    ) {
        AppLogger.info("MediaStreamVideoView", "init")

        // The rendererEvents argument is dropped, and null is passed to the superclass instead.
        super.init(sharedContext, null)

        initialised = true
    }

    override fun pauseVideo() {
        AppLogger.info("MediaStreamVideoView", "pauseVideo")

        setFpsReduction(30f)
    }
}
