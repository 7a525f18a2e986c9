/*
 * Holds a greeting's optional name, file id and no-recording flag.
 */
package com.torrovo.circuit.sdk.services.v2

import androidx.annotation.Keep

@Keep
data class BasicVoicemailCustomGreetingConfig(
    val name: String?,
    val fileId: String,
    val noRecording: Boolean
)
