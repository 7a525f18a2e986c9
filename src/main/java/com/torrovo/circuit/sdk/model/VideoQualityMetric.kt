package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every metric is nullable, so check each one before use. The SerializedName strings are the
 * remote keys, so renaming a property leaves the key it reads unchanged.
 */
@Keep
class VideoQualityMetric(
    @SerializedName("PL_SEND")
    val packetLostSent: QualityMetric?,
    @SerializedName("FRAME_HEIGHT_SENT")
    val frameHeightSent: QualityMetric?,
    @SerializedName("FRAME_WIDTH_SENT")
    val frameWidthSent: QualityMetric?,
    @SerializedName("FRAME_RATE_SENT")
    val frameRateSent: QualityMetric?,
    @SerializedName("TRX_BITRATE")
    val trxBitrate: QualityMetric?,
    @SerializedName("BW_SEND")
    val bandWidthSent: QualityMetric?,
    @SerializedName("PL_RECV")
    val packetLostReceived: QualityMetric?,
    @SerializedName("RTT")
    val roundTripTime: QualityMetric?
)
