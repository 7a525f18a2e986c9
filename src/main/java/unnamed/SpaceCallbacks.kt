package unnamed

/**
 * Adds no members; it is used only where an InputView is expected under this name.
 */
interface SpaceCallbacks : InputView
