package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep

import unnamed.q32

/**
 * Each metric may be null, and each q32 name differs from its property name.
 */
@Keep
class AudioQualityMetric constructor(
    @field:q32("PL_SEND")
    val packetLostSend: QualityMetric?,
    @field:q32("PL_RECV")
    val packetLostReceived: QualityMetric?,
    @field:q32("JITTER")
    val jitter: QualityMetric?,
    @field:q32("RTT")
    val roundTripTime: QualityMetric?
)
