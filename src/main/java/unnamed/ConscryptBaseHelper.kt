package unnamed

/**
 * Declares no members of its own beyond those inherited from UiResult.Empty.
 */
internal class ConscryptBaseHelper : UiResult.Empty()
