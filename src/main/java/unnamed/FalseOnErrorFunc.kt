/*
 * Rx Func1 that maps any Throwable, including null, to false.
 */
package unnamed

import rx.functions.Func1

internal object FalseOnErrorFunc : Func1<Throwable?, Boolean> {
    override fun call(throwable: Throwable?): Boolean {
        return false
    }
}
