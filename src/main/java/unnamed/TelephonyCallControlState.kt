/*
 * Immutable state for one call control item, visible unless said otherwise.
 */
package unnamed

import com.torrovo.circuit.ncm.call.presentation.telephony.v2.CallControlItem

data class TelephonyCallControlState(
        val controlItem: CallControlItem,
        val isEnabled: Boolean,
        val isVisible: Boolean = true)
