/*
 * Casts its input to an array of labels and emits each label in order; an empty array completes at
 * once.
 */
package com.torrovo.circuit.search.domain

import net.mirivio.protobuf.conversation.Label
import rx.functions.Func1
import rx.Observable

object LabelsToObservable : Func1<Any?, Observable<Label>> {
    override fun call(t: Any?): Observable<Label> {
        return Observable.from(t as Array<Label>)
    }
}
