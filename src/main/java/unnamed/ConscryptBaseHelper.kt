package unnamed

/**
 * Declares no members of its own beyond those inherited from DataState.Empty.
 */
internal class ConscryptBaseHelper : DataState.Empty()
