package unnamed

import com.torrovo.circuit.ncm.selector.domain.ObserveCallStateFilter
import net.mirivio.protobuf.call.Call
import rx.Observable
import rx.functions.Func1

/** The selector item of the call's conversation, given the call and its state (see CallStateUpdateAction). */
class CallStateMapper(val manager: SelectorManager) : Func1<Call, Observable<SelectorItem>> {
    override fun call(call: Call): Observable<SelectorItem> =
        manager.repository.observeWhere(ObserveCallStateFilter(call)).doOnNext(CallStateUpdateAction<SelectorItem>(this, call))
}
