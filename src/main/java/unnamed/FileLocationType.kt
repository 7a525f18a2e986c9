package unnamed

import com.torrovo.circuit.AvatarSize

/**
 * The copies of a new avatar that are uploaded: the original at the large avatar size and a 64x64
 * one, each with the suffix that its avatar size gives the file name.
 */
enum class FileLocationType(val size: Int, val suffix: String) {
    originalItem(AvatarSize.LARGE.size, AvatarSize.LARGE.suffix),
    IMAGE64x64(64, AvatarSize.SMALL.suffix)
}
