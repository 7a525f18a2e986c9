/*
 * Pairs a video resolution with an untyped HD video value.
 */
package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep

@Keep
class VideoInfo(
    val resolution: Resolution,
    val hdVideo: Any
)
