/*
 * Base for calls that take an optional argument array and return a non-null result; execute may
 * throw IOException.
 */
package unnamed

import java.io.IOException

abstract class ServiceCall {
    @Throws(IOException::class)
    abstract fun execute(obj: Array<Any?>?): Any
}
