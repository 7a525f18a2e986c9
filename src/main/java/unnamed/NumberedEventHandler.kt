/*
 * Receives a named event with its arguments and callback number, all as strings.
 */
package unnamed

interface NumberedEventHandler {
    fun onEvent(eventName: String, args: String, callbackNumber: String)
}
