/*
 * Lets a plain Kotlin function be passed wherever a Callback is expected.
 */
package unnamed

class FunctionActionAdapter<T>(private val function: (T) -> Unit) : Callback<T> {
    override fun call(arg: T) {
        function.invoke(arg)
    }
}
