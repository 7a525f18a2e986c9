/*
 * Names four call controls: hold, mute, dial pad and three-dot.
 */
package com.torrovo.circuit.ncm.call.presentation.telephony.v2

enum class CallControlItem {
    HOLD_CALL, MUTE_CALL, DIAL_PAD, THREE_DOT
}
