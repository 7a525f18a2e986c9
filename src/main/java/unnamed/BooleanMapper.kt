/*
 * Maps every Boolean input, null included, to whether the given coroutine Job is currently active.
 */
package unnamed

import rx.functions.Func1

internal class BooleanMapper<T, R>(private val source: kotlinx.coroutines.Job) : Func1<Boolean?, Boolean> {
    override fun call(t: Boolean?): Boolean {
        return source.isActive
    }
}
