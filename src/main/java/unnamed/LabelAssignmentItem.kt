package unnamed

data class LabelAssignmentItem(
  val id: String,
  var title: String,
  @JvmField var isAssigned: Boolean) {

  /**
   * Prints the name LabelItem rather than the class name LabelAssignmentItem.
   */
  override fun toString(): String {
    return "LabelItem(id=$id, title=$title, isAssigned=$isAssigned)"
  }
}
