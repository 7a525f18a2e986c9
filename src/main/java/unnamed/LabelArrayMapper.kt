package unnamed

import net.mirivio.protobuf.conversation.Label
import rx.functions.Func1

internal object LabelArrayMapper : Func1<Any, Any> {
    override fun call(findFuture: Any?): Any? {
        // A null array maps to null; otherwise its labels are converted.
        return (findFuture as Array<Label>?)?.toList()
    }
}
