/*
 * A UI result request carrying no data whatsoever.
 */
package unnamed

class VoidRequest : UiResult.Empty()
