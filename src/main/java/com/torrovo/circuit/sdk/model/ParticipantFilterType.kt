/*
 * Lists the categories a participant list can be filtered by.
 */
package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep

@Keep
enum class ParticipantFilterType {
    ALL, ACTIVE, MODERATOR, REGULAR, GUEST, FORMER, UNKNOWN
}
