package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep

/**
 * Size and offset of a whiteboard background image, in whiteboard units (1366 x 768).
 */
@Keep
class ImageSizeParam(
    val height: Int,
    val width: Int,
    val x: Int,
    val y: Int
)
