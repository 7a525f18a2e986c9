/*
 * Exposes one eagerly created instance to Java as a static field.
 */
package unnamed

class SharedInstance
{
    companion object {
        @JvmField
        val instance = SharedInstance()
    }
}
