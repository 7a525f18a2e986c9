package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep

import unnamed.RemoteFieldName

/**
 * Every metric is nullable, so check each one before use. The RemoteFieldName strings are the
 * remote keys, so renaming a property leaves the key it reads unchanged.
 */
@Keep
class VideoQualityMetric(
    @RemoteFieldName("PL_SEND")
    val packetLostSent: QualityMetric?,
    @RemoteFieldName("FRAME_HEIGHT_SENT")
    val frameHeightSent: QualityMetric?,
    @RemoteFieldName("FRAME_WIDTH_SENT")
    val frameWidthSent: QualityMetric?,
    @RemoteFieldName("FRAME_RATE_SENT")
    val frameRateSent: QualityMetric?,
    @RemoteFieldName("TRX_BITRATE")
    val trxBitrate: QualityMetric?,
    @RemoteFieldName("BW_SEND")
    val bandWidthSent: QualityMetric?,
    @RemoteFieldName("PL_RECV")
    val packetLostReceived: QualityMetric?,
    @RemoteFieldName("RTT")
    val roundTripTime: QualityMetric?
)
