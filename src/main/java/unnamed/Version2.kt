package unnamed

/**
 * A major.minor.patch version that is ordered, compared and hashed through one packed Int.
 */
class Version2(val major: Int, val minor: Int, val patch: Int) : Comparable<Version2> {

    init {
        // Each component must lie in 0..255, or an IllegalArgumentException is thrown. This range
        // is what keeps the packing below unambiguous.
        require(!(major < 0 || 255 < major || minor < 0 || 255 < minor || patch < 0
                || 255 < patch)
        ) { "Version components are out of range: $major.$minor.$patch" }
    }

    /**
     * Each component takes one byte. For example, 1.4.31 packs to 65536 + 1024 + 31 = 66591.
     */
    private val packedValue: Int = (major shl 16) + (minor shl 8) + patch

    override operator fun compareTo(other: Version2): Int {
        // The packed values stay below 2^24, so the subtraction cannot overflow. Its sign gives
        // the order.
        return this.packedValue - other.packedValue
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Version2) {
            return false
        }
        return this.packedValue == other.packedValue
    }

    override fun hashCode(): Int {
        return packedValue
    }

    override fun toString(): String {
        return "$major.$minor.$patch"
    }

    companion object {
        val CURRENT = Version2(1, 4, 31)
    }
}
