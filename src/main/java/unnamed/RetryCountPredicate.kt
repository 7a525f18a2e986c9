/*
 * Allows a retry on any error while the count stays below three.
 */
package unnamed

import rx.functions.Func2

object RetryCountPredicate : Func2<Int, Throwable, Boolean> {
    override fun call(retryCount: Int, e: Throwable): Boolean {
        return retryCount < 3
    }
}
