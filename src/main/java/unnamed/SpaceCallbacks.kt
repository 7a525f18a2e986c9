package unnamed

/**
 * Adds no members; it is used only where a SpacesView is expected under this name.
 */
interface SpaceCallbacks : SpacesView
