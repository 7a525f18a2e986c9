/*
 * Holds the app display name in a mutable, process-wide var.
 */
package unnamed

object Constants2 {
    var APP_NAME: String ="Circuit"
}
