package unnamed

/**
 * Base class holding an array of states together with two counters.
 *
 * [S] The state type
 */
abstract class PooledArrayBuffer<S : VisibilityAwareEntity<*>> {
	/**
	 * Stays null until a subclass assigns the array.
	 */
	@JvmField
	var items: Array<S?>? = null
	@JvmField
	var checked: Int = 0
	@JvmField
	var unchecked: Int = 0
}
