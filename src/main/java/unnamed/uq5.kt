/*
 * Forwards close() and d() to the wrapped delegate, leaving the other ir5 members to subclasses.
 */
package unnamed

abstract class uq5(val delegate: ir5) : ir5 {
    override fun close() {
        delegate.close()
    }

    override fun d(): jr5 = delegate.d()

    override fun toString() = "${javaClass.simpleName}($delegate)"
}
