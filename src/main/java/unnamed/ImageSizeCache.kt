/*
 * Wraps a read-only map from ImageSize to Long and adds no behaviour.
 */
package unnamed

import com.torrovo.circuit.data.ImageSize

class ImageSizeCache(
    val sizes: Map<ImageSize, Long>
)
