package unnamed

/**
 * Describes the possible values for
 * the current state of a screen.
 */

sealed class ScreenState {
    /**
     * These objects carry no data, so a state is matched by identity.
     */
    object InitialState : ScreenState()
    object IdleState : ScreenState()
    object LoadingState : ScreenState()
    object DoneState : ScreenState()
}
