/*
 * An untyped Rx function, shared through its single instance, that turns a List into an Observable
 * emitting each element in order.
 */
package unnamed

import rx.functions.Func1
import rx.Observable

class ListToObservableFunction<T, R> : Func1<Any?, Any?> {
    override fun call(param: Any?): Any? {
        return Observable.from(param as List<Any?>?)
    }

    companion object {
        val instance: ListToObservableFunction<Any?, Any?> = ListToObservableFunction<Any?, Any?>()
    }
}
