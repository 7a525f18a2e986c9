/*
 * Base for a single-value transformation, printed as its simple class name and identityHashHex.
 */
package unnamed

internal abstract class Transform {
  abstract fun apply(input: Any?): Any?

  override fun toString(): String {
    return "${javaClass.simpleName}@${identityHashHex(this)}"
  }
}
