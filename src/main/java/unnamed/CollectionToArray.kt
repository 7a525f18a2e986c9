/*
 * These helpers copy a collection into an array by iterating it, not by trusting size alone, so a
 * collection whose size changes during iteration still yields exactly the elements seen. toArray
 * always returns a new Object array, or the shared empty array when nothing is read. toArrayWith
 * fills the caller's array when it is large enough and marks the end with null; otherwise it
 * allocates an array of the same component type. Both grow by about half when more elements arrive
 * than size promised, and trim the result to the count actually read.
 */
package unnamed

private val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

fun Collection<*>.toArray(): Array<Any?> {
    val size = this.size
    if (size == 0) {
        return EMPTY_ARRAY
    }
    val iterator = iterator()
    if (!iterator.hasNext()) {
        return EMPTY_ARRAY
    }
    var array = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        array[i++] = iterator.next()
        if (i >= array.size) {
            if (!iterator.hasNext()) {
                return array
            }

            // Growth example: i=10 gives (3*10+1) ushr 1 = 15. j <= i only when the arithmetic
            // wraps near the top of the Int range; then the size is capped at Integer.MAX_VALUE -
            // 2, or OutOfMemoryError is thrown once i has reached that cap.
            var j: Int = (3 * i + 1) ushr 1
            if (j <= i) {
                if (i < Integer.MAX_VALUE - 2) {
                    j = Integer.MAX_VALUE - 2
                } else {
                    throw OutOfMemoryError()
                }
            }

            array = array.copyOf(j)
        } else if (!iterator.hasNext()) {
            return array.copyOf(i)
        }
    }
}

fun Collection<*>.toArrayWith(target: Array<Any?>): Array<Any?> {
    val size = this.size
    if (size == 0) {
        if (target.isNotEmpty()) {
            target[0] = null
        }
        return target
    }
    val iterator = iterator()
    if (!iterator.hasNext()) {
        if (target.isNotEmpty()) {
            target[0] = null
        }
        return target
    }
    // Reuse the given array when it is large enough, else allocate one of the same component type
    @Suppress("UNCHECKED_CAST")
    var array = if (size <= target.size) target else java.lang.reflect.Array.newInstance(target.javaClass.componentType, size) as Array<Any?>
    var i = 0
    while (true) {
        array[i++] = iterator.next()
        if (i >= array.size) {
            if (!iterator.hasNext()) {
                return array
            }

            var j: Int = (3 * i + 1) ushr 1
            if (j <= i) {
                if (i < Integer.MAX_VALUE - 2) {
                    j = Integer.MAX_VALUE - 2
                } else {
                    throw OutOfMemoryError()
                }
            }

            array = array.copyOf(j)
        } else if (!iterator.hasNext()) {
            // A null written right after the last element marks where the copied elements end
            // inside the caller's larger array.
            if (array === target) {
                target[i] = null
                return target
            }
            return array.copyOf(i)
        }
    }
}
