/*
 * Names four resolution levels by label, such as "720p"; map finds a level by label, giving null
 * for unknown labels.
 */
package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep

@Keep
enum class VideoResolutionLevel constructor(val value: String) {
    VIDEO_1080("1080p"),
    VIDEO_720("720p"),
    VIDEO_480("480p"),
    VIDEO_SD("SD");

    companion object {
        @JvmField
        val map: Map<String, VideoResolutionLevel> = values().associateBy(VideoResolutionLevel::value)
    }
}
