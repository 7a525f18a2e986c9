/*
 * A StatefulView that is never enabled and returns the wrapped ClosedToken as its state.
 */
package unnamed

class DelegatingWrapper(val delegate: ClosedToken) : StatefulView {
    override val isEnabled = false

    override fun getState(): ClosedToken {
        return delegate
    }

    override fun toString(): String {
        return super.toString()
    }
}
