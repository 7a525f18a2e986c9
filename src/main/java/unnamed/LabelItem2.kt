package unnamed

data class LabelItem2(
  val id: String,
  var title: String,
  @JvmField var isAssigned: Boolean) {

  /**
   * Prints the name LabelItem rather than the class name LabelItem2.
   */
  override fun toString(): String {
    return "LabelItem(id=$id, title=$title, isAssigned=$isAssigned)"
  }
}
