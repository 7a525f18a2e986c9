package unnamed

/**
 * The intent actions with which notifications and the call screens open the main screen.
 */
object IntentActions {
    const val OPEN_APP = "com.torrovo.circuit.intent.OPEN_APP"
    const val ACTION_INCOMING_CALL = "com.torrovo.circuit.intent.INCOMING_CALL"
    const val ACTION_SHOW_CALL_LOG = "com.torrovo.circuit.intent.SHOW_CALL_LOG"
    const val ACTION_OPEN_CONVERSATION = "com.torrovo.circuit.intent.OPEN_CONVERSATION"
    const val ACTION_OPEN_TEMPORARY_CONVERSATION = "com.torrovo.circuit.intent.OPEN_TEMPORARY_CONVERSATION"
    const val ACTION_SERVER_DOWN = "com.torrovo.circuit.intent.SERVER_DOWN"
}
