package unnamed

/**
 * Broadcast actions that the app sends to its own receivers.
 */
object AppActions {
    /** Starts the application manager (StartAppManagerReceiver), e.g. from a call notification. */
    const val START_APP_MANAGER = "com.torrovo.circuit.action.START_APP_MANAGER"
}
