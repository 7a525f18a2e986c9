/*
 * Callback that copies a captured Call, and its state parsed through CallStateEnum, onto a
 * CallSelectorItem. It then looks the conversation up by id in the presenter's repository.
 */
package unnamed

import com.torrovo.circuit.common.util.call.CallStateEnum
import net.mirivio.protobuf.call.Call

class CallStateUpdateAction<T>(private val presenter: CallStateMapper, private val call: Call) :
    Callback<Any?> {
    override fun call(o: Any?) {
        // Null and non-call items are ignored; any other type throws on the cast.
        val item: SelectorItem? = o as SelectorItem?
        if (item is CallSelectorItem) {
            item.call = call
            val state: CallStateEnum = CallStateEnum.fromName(call.state.name)
            item.callState = state
            presenter.manager.repository.getById(call.convId)
        }
    }
}
