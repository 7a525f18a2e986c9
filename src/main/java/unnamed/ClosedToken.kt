/*
 * A component that is always enabled and reports itself as its state.
 */
package unnamed

class ClosedToken : PermissionAwareComponent(), StatefulView {
    override fun toString(): String = super.toString()

    override fun isEnabled(): Boolean = true

    override val state: ClosedToken
        get() {
            return this
        }
}
