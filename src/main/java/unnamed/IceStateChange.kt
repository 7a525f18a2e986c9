/*
 * Result that pairs a peer id with that peer's ICE connection state.
 */
package unnamed

import com.torrovo.circuit.common.IceConnectionState

class IceStateChange(val peerId: String, val iceState: IceConnectionState) :
    UiResult.Pair2<String, IceConnectionState>(peerId, iceState)
