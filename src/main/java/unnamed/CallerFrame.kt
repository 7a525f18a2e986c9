/*
 * An interface for an object that exposes an optional link to another CallerFrame.
 */
package unnamed

interface CallerFrame {

    val callerFrame: CallerFrame?

}
