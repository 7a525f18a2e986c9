/*
 * Returns a new DefaultState on each createState call.
 */
package unnamed

open class DefaultStateFactory : SuppressingThrowableStrategy() {
    override fun createState(): State {
        return DefaultState()
    }
}
