/*
 * Adapts a ParamFunction to an Rx Action1 by invoking it with each emitted value.
 */
package unnamed

import rx.functions.Action1

class ParamFunctionAction1Adapter(val function: ParamFunction<Any?, Any?>) : Action1<Any> {
  override fun call(o: Any?) {
    this.function.invoke(o)
  }
}
