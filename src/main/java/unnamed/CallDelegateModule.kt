package unnamed

/**
 * The call screen graph's module (AppComponent.CallComponent): it hands the screen's recording
 * indicator to the recording presenter that the graph builds (CallComponent.callDelegate).
 */
class CallDelegateModule(@JvmField val view: CallRecordingIndicator)
