/*
 * Names routing options, each paired with a string title; @Keep stops code shrinking from removing
 * or renaming the constants.
 */
package com.torrovo.circuit.ncm.settings.routing.data

import androidx.annotation.Keep

@Keep
enum class RoutingOptionsNames(val title: String) {

    DEFAULT("default"),
    DEFAULT_ROUTING("DefaultRouting"),
    DESK_PHONE("DeskPhone"),
    CIRCUIT_CLIENT("CircuitClient"),
    ALTERNATIVE_NUMBER("AlternativeNumber"),
    INCOMING_CALL_VOICEMAIL("VoiceMail"),
    BUSY_SIGNAL("BusySignal"),
    /**
     * Titles do not always match constant names; BUSY_VOICEMAIL carries "SendToVM", so lookups
     * must compare title, not name.
     */
    BUSY_ALTERNATIVE_NUMBER("SendToAlternativeNumber"),
    BUSY_VOICEMAIL("SendToVM");

}
