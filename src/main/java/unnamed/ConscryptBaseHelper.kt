package unnamed

/**
 * Declares no members of its own beyond those inherited from UiResult.Empty.
 */
class ConscryptBaseHelper : UiResult.Empty()
