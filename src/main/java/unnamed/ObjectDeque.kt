/*
 * Keeps a 16-slot nullable element array, with head and size starting at 0.
 */
package unnamed

open class ObjectDeque<T> {
  var elements = arrayOfNulls<Any>(16)

  var head = 0

  var size = 0
}
