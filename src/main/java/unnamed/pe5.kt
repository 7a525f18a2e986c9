package unnamed

/**
 * Requires implementers to supply two integers, mask and value.
 */
interface pe5 {
    val mask: Int
    val value: Int
}
