/*
 * Implements a by adding exception to cause's suppressed throwables.
 */
package unnamed

open class pb5() : nb5() {
    override fun a(cause: Throwable, exception: Throwable) {
        return cause.addSuppressed(exception)
    }
}
