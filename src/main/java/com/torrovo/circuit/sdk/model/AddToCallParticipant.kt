/*
 * Participant to add to a call; the dial-out phone number is optional.
 */
package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep

@Keep
data class AddToCallParticipant(
    val userId: String,
    val displayName: String,
    val dialOutPhoneNumber: String?)
