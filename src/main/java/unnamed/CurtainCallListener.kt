/*
 * Marker listener type that adds nothing to BaseListener.
 */
package unnamed

interface CurtainCallListener : BaseListener
