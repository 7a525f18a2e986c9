/*
 * Any method except exact-case GET or HEAD counts as unsafe.
 */
package unnamed

object HttpMethodUtils {
    fun isUnsafeMethod(method: String): Boolean {
        return method !in listOf("GET", "HEAD")
    }
}
