package unnamed

/**
 * Back stack names of the two focused-mode panes (SpacesScreenObserver adds them).
 */
object FocusedModeFragmentTags {
    const val FIRST = "FOCUSED_MODE_FRAGMENT_FIRST"
    const val SECOND = "FOCUSED_MODE_FRAGMENT_SECOND"

    /** Whether the back stack entry [name] is the first pane. */
    fun isFirst(name: String?): Boolean = name == FIRST
}
