/*
 * Declares another marker result type that adds nothing to UiResult.Empty.
 */
package unnamed

class ForwardingStateEvent : UiResult.Empty()
