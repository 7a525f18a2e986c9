package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Each metric may be null, and each @SerializedName name differs from its property name.
 */
@Keep
class AudioQualityMetric constructor(
    @field:SerializedName("PL_SEND")
    val packetLostSend: QualityMetric?,
    @field:SerializedName("PL_RECV")
    val packetLostReceived: QualityMetric?,
    @field:SerializedName("JITTER")
    val jitter: QualityMetric?,
    @field:SerializedName("RTT")
    val roundTripTime: QualityMetric?
)
