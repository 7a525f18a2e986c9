package unnamed

/**
 * Reports each name change, plus separate completion and dismissal events.
 */
interface ViewCallbacks2 {
    fun onNameChanged(name: String)

    fun onCompleted()
    fun onDismissed()
}
