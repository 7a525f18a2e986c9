/*
 * Exposes a cellular call's state, telephony support, mute flag and hold flag, all read-only.
 */
package unnamed

import com.torrovo.circuit.common.states.CellularCallState

interface CellularCallStatus {

    val state: CellularCallState?

    val isTelephonySupported: Boolean

    val isMuted: Boolean

    val isOnHold: Boolean

}
