/*
 * Fits an image to a 1366 x 768 whiteboard: oversized or force-scaled images are resized by
 * comparing the two size differences, and x and y centre the result. Initializers run in
 * declaration order, so the diffs precede width and height, which precede the offsets.
 */
package com.torrovo.circuit.whiteboard.model

import androidx.annotation.Keep

@Keep
class ImageSize(imageHeight: Int, imageWidth: Int, forceScale: Boolean = false) {

    private companion object {
        @Deprecated("")
        private const val ASPECT_RATIO: Float = 0.56222546f
    }

    // Difference between image and whiteboard (1366 x 768) sizes
    private val heightDiff = 768 - imageHeight
    private val widthDiff = (1366 - imageWidth).toFloat() * ASPECT_RATIO

    // Image width and height fitted to the whiteboard
    val width = if (forceScale || imageWidth > 1366 || imageHeight > 768) calculateWidth(imageHeight, imageWidth) else imageWidth
    val height = if (forceScale || imageWidth > 1366 || imageHeight > 768) calculateHeight(imageHeight, imageWidth) else imageHeight

    // Offsets
    val x = calculateX()
    val y = calculateY()

    private fun calculateHeight(imageHeight: Int, imageWidth: Int): Int =
        when (heightDiff < widthDiff) {
            true -> 768
            false -> imageHeight * 1366 / imageWidth
        }

    private fun calculateWidth(imageHeight: Int, imageWidth: Int): Int = when {
        widthDiff < heightDiff -> 1366
        else -> imageWidth * 768 / imageHeight
    }

    private fun calculateX(): Int = when {
        width != 1366 -> (1366 - width) / 2
        else -> 0
    }

    /**
     * That example gives y = (768 - 546) / 2 = 111.
     */
    private fun calculateY(): Int = when {
        height != 768 -> (768 - height) / 2
        else -> 0
    }
}
