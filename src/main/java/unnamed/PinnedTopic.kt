package unnamed

/**
 * Model for a pinned topic.
 */
data class PinnedTopic(
  val topicId: String,
  val title: String,
  val position: Int,
  val pinnedTime: Long
) : Comparable<PinnedTopic> {
  /**
   * Orders PinnedTopic by their pinned position, regardless of the other values.
   */
  override fun compareTo(other: PinnedTopic): Int {
    // Two topics at the same position compare as 0 even when equals is false.
    return position.compareTo(other.position)
  }
}
