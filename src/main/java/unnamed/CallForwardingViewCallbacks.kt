package unnamed

/**
 * Reports each name change, plus separate completion and dismissal events.
 */
interface CallForwardingViewCallbacks {
    fun onNameChanged(name: String)

    fun onCompleted()
    fun onDismissed()
}
