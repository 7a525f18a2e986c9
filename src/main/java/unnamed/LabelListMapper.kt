/*
 * Emits each non-null label in array order; a null array gives an empty stream.
 */
package unnamed

import net.mirivio.protobuf.conversation.Label
import rx.functions.Func1
import rx.Observable

object LabelListMapper : Func1<Array<Label?>?, Observable<Label>> {
    override fun call(labels: Array<Label?>?): Observable<Label> {
        return Observable.from(labels.orEmpty().filterNotNull())
    }
}
