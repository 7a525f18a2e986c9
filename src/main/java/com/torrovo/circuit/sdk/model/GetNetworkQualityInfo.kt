package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep

/**
 * GetNetworkQualityInfo
 *
 * Network quality information of a call.
 *
 * @property level The quality level of the call.
 * @property audio The audio quality statistics of the sending device.
 * @property video The video quality statistics of the sending device.
 * @property videoInfo Additional information about the video that was sent.
 *
 */
@Keep
class GetNetworkQualityInfo(
    val level: QualityLevel,
    val audio: AudioQualityMetric?,
    val video: VideoQualityMetric?,
    val videoInfo: VideoInfo?
)
