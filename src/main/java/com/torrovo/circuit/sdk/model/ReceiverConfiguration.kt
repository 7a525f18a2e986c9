package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep
import net.mirivio.protobuf.rtc.VideoQuality

/**
 * Receiver quality subscription
 */
@Keep
data class ReceiverConfiguration(
    /**
     * Content type.
     * @type string
     */
    val contentType: String,
    /**
     * Video quality.
     * @type string
     */
    val videoQuality: String? = VideoQuality.NORMAL.name,
    /**
     * The user id.
     * @type string
     */
    val userId: String,
)
