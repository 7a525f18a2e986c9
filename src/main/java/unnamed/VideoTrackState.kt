/*
 * Pairs a video track, which may be null, with an enabled flag, and exposes both under named
 * properties.
 */
package unnamed

import org.webrtc.VideoTrack

class VideoTrackState(track: VideoTrack?, isEnabled: Boolean) : UiResult.Pair2<VideoTrack?, Boolean>(track, isEnabled) {
    val track: VideoTrack? = data1
    val isEnabled: Boolean = data2
}
