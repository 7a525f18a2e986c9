package unnamed

/**
 * Told which greeting of the list was tapped; the default greeting has no file id.
 */
interface GreetingListener {
    fun onGreetingClicked(fileId: String?)
}
