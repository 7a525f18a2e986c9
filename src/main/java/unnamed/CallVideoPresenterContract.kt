package unnamed

import net.mirivio.protobuf.call.Call

/**
 * What a call's video presenter offers its screen: the camera lenses to pick from and the call
 * the video belongs to.
 */
interface CallVideoPresenterContract {
    val videoTracks: List<LensProperty>
    val currentCall: Call?
}
