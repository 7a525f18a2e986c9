package unnamed

/**
 * Adds no members; it is used only where a InputView is expected under this name.
 */
interface SpaceCallbacks : InputView
