/*
 * Empty UiResult variant that carries no data of its own.
 */
package unnamed

class ViewHolderBase : UiResult.Empty()
