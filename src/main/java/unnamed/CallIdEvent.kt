package unnamed

class CallIdEvent(callId: String) : UiResult.Data<String>(callId) {

    /**
     * Holds the same value as data, under a call-specific name.
     */
    val callId: String = data
}
