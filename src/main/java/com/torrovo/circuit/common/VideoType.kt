/*
 * Represents a video source as a camera stream or a desktop stream, each with a stream id
 * defaulting to "DefaultStreamId", or as no source.
 */
package com.torrovo.circuit.common

import androidx.annotation.Keep

@Keep
sealed class VideoType {
    data class CameraType(val streamId: String = "DefaultStreamId") : VideoType() {
        override fun toString() = "CAMERA(streamId=$streamId)"
    }

    data class DesktopType(val streamId: String = "DefaultStreamId") : VideoType() {
        override fun toString() = "DESKTOP(streamId=$streamId)"
    }

    object NoneType : VideoType()
}
