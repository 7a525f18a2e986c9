/*
 * Single-value UiResult carrying a greeting string, read back through greeting.
 */
package unnamed

class GreetingRequest(greeting: String) : UiResult.Data<String>(greeting) {
    val greeting: String
        get() = data
}
