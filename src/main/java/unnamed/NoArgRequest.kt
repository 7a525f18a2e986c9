/*
 * A UI result request that carries no data at all.
 */
package unnamed

class NoArgRequest : UiResult.Empty()
