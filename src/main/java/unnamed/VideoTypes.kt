package unnamed

import com.torrovo.circuit.common.VideoType
import net.mirivio.protobuf.call.RtcParticipant

/**
 * The video that a call's participants send.
 */
object VideoTypes {

    /** A screen share first, else a camera, else none. */
    fun fromParticipants(participants: List<RtcParticipant>?): VideoType {
        val sending = participants.orEmpty().mapNotNull { it.mediaType }
        return when {
            sending.any { it.desktop } -> VideoType.DesktopType()
            sending.any { it.video } -> VideoType.CameraType()
            else -> VideoType.NoneType
        }
    }
}
