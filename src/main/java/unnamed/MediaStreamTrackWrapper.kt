/*
 * Adapts a WebRTC MediaStreamTrack to the SDK's MediaStreamTrackHandler, reading id, kind and the
 * enabled flag once at construction. Identity rests on the track id alone: equals accepts any
 * handler with the same id, and hashCode matches it. stop only marks the wrapper as ended. After
 * that, getState reports "ended", and setEnabled updates the cached flag without touching the
 * track.
 */
package unnamed

import android.annotation.SuppressLint

import com.torrovo.circuit.sdk.core.js.handlers.MediaStreamTrackHandler

import java.util.Locale

import org.webrtc.MediaStreamTrack

@SuppressLint("LongLogTag")
class MediaStreamTrackWrapper(
    val track: MediaStreamTrack,
    val streamId: String
) : MediaStreamTrackHandler {

    /**
     * Set once by stop and never cleared.
     */
    private var stopped: Boolean = false

    private val id = track.id()

    private val kind = track.kind()

    // Initial state is read once from the track; a disposed track counts as disabled
    private var enabled: Boolean = try {
        track.enabled()
    } catch (e: IllegalStateException) {
        false
    }

    override fun equals(other: Any?): Boolean {
        return other === this || other is MediaStreamTrackHandler && id == other.id
    }

    override fun getId(): String {
        return id
    }

    override fun getKind(): String {
        return kind
    }

    override fun getState(): String {
        return if (stopped) "ended" else track.state().toString().lowercase(Locale.US)
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        if (!stopped) {
            track.setEnabled(enabled)
        }
    }

    override fun stop() {
        SdkLogger.info("CircuitMediaStreamTrackHandler", "stop: $track")
        stopped = true
    }
}
