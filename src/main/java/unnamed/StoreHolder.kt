/*
 * Process-wide mutable holder for a SpaceFragmentInjector, null until assigned.
 */
package unnamed

internal object StoreHolder {
  @JvmField
  var store: SpaceFragmentInjector? = null
}
