/*
 * Adapts a WebRTC MediaStream to the MediaStreamHandler interface. The getters wrap each native
 * audio or video track in a MediaStreamTrackWrapper tagged with this stream's id. addTrack unwraps
 * a wrapper back to its native track before adding it. Equality and hashing go by stream id, so
 * wrappers around streams with the same id are equal.
 */
package unnamed

import com.torrovo.circuit.sdk.core.js.handlers.MediaStreamHandler
import com.torrovo.circuit.sdk.core.js.handlers.MediaStreamTrackHandler
import org.webrtc.AudioTrack
import org.webrtc.MediaStream
import org.webrtc.VideoTrack

class MediaStreamWrapper(val stream: MediaStream) : MediaStreamHandler {
    override fun getAudioTracks(): Array<MediaStreamTrackWrapper> {
        val tracks = stream.audioTracks
        // id is this wrapper's getId, so every track wrapper carries the owning stream's id.
        return Array(tracks.size) { i ->
            MediaStreamTrackWrapper(tracks[i], id)
        }
    }
    override fun getTracks(): Array<MediaStreamTrackHandler> {
        // The result lists the audio tracks first, then the video tracks.
        val result = getAudioTracks() + getVideoTracks()
        return result as? Array<MediaStreamTrackHandler>
            ?: throw ClassCastException(
                "Expected value type ${Array<MediaStreamTrackHandler>::class.java.canonicalName}. Actual is ${result.javaClass.canonicalName}"
            )
    }

    override fun addTrack(track: MediaStreamTrackHandler) {
        val stream = this.stream
        val i = track
        // A handler that is not a MediaStreamTrackWrapper throws ClassCastException, because only
        // wrappers hold a native track.
        val nativeTrack = (i as? MediaStreamTrackWrapper
            ?: throw ClassCastException(
                "Expected value type ${MediaStreamTrackWrapper::class.java.canonicalName}. Actual is ${i.javaClass.canonicalName}"
            )).track
        val kind = i.kind
        // A kind other than "video" or "audio" matches no branch, so that track is not added and
        // no error is raised.
        when (kind) {
            "video" -> {
                stream.addTrack(nativeTrack as VideoTrack)
            }
            "audio" -> {
                stream.addTrack(nativeTrack as AudioTrack)
            }
        }
    }

    override fun addTracks(tracks: Array<MediaStreamTrackHandler>) {
        for (t in tracks)
            addTrack(t)
    }

    override fun getVideoTracks(): Array<MediaStreamTrackWrapper> {
        val tracks = stream.videoTracks
        return Array(tracks.size) { i ->
            MediaStreamTrackWrapper(tracks[i], id)
        }
    }
    /**
     * A null stream id becomes the empty string, so wrappers of any such streams compare equal and
     * share a hash.
     */
    override fun getId(): String = stream.id ?: ""

    override fun equals(other: Any?): Boolean = this === other || (other as? MediaStreamWrapper)?.let { id == it.id } ?: false
    override fun hashCode(): Int = id.hashCode()
}
