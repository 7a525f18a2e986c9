/*
 * Adapts a (Throwable) -> Unit lambda to an Rx Action1, forwarding each call unchanged.
 */
package unnamed

import rx.functions.Action1

class FunctionAction(val function: (Throwable) -> Unit) : Action1<Throwable> {
  override fun call(t: Throwable) {
    function(t)
  }
}
