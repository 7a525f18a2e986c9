package unnamed

/**
 * A component that supports mentions when typing.
 */
interface MentionableEditor {
  /**
   * @return the integer position of the start of the current selection.
   */
  val selectionStart : Int

  /**
   * Shows mention suggestions for the typed content.
   *
   * @param content the typed character string.
   * @param selectionStart is the start position of selection.
   */
  fun showMentioning(content : CharSequence, selectionStart: Int)
}
