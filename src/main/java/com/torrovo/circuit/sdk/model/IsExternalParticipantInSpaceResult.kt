package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep

/**
 * As a data class, two results are equal whenever their flags match.
 */
@Keep
data class IsExternalParticipantInSpaceResult(
    /**
     * Indicates that at least one external participant exists or not {boolean}
     */
    val atLeastOneExternalParticipant: Boolean
)
