/*
 * Concrete UiResult.Empty that takes no arguments and carries no data.
 */
package unnamed

class EmptyResult : UiResult.Empty()
