/*
 * Immutable pair of a call identifier and whether it is outgoing.
 */
package unnamed

class CallRequest(val outgoing: Boolean, val callId: String)
