/*
 * Wraps a value, cast to an array of calls, in an Observable that emits each call in turn.
 */
package unnamed

import net.mirivio.protobuf.call.Call
import rx.Observable
import rx.functions.Func1

object CallArrayToObservable : Func1<Any?, Observable<Call>> {
    override fun call(o: Any?): Observable<Call> {
        @Suppress("UNCHECKED_CAST")
        return Observable.from(o as Array<Call>)
    }
}
