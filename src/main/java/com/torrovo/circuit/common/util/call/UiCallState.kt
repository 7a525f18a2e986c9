/*
 * Numbers the UI call states with fixed integer codes, and valueMap looks a state up by its code:
 * for example, 0x09 gives TELEPHONY_ESTABLISHED_CALL, and an unknown code gives null.
 */
package com.torrovo.circuit.common.util.call

enum class UiCallState(val value: Int) {
    NONE(0x00),
    OUTGOING_CALL(0x01),
    INCOMING_CALL(0x02),
    ESTABLISHED_CALL(0x03),
    OUTGOING_GROUP_CALL(0X04),
    PULL_REMOTE_CALL(0X05),
    JOIN_GROUP_CALL(0X06),
    TELEPHONY_OUTGOING_CALL(0x07),
    TELEPHONY_INCOMING_CALL(0X08),
    TELEPHONY_ESTABLISHED_CALL(0X09),
    TELEPHONY_TRANSFER_ESTABLISHED_CALL(0x0A);

    companion object {
        val valueMap = values().associateBy(UiCallState::value)
    }
}
