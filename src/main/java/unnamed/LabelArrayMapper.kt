package unnamed

import net.mirivio.protobuf.conversation.Label
import rx.functions.Func1

internal object LabelArrayMapper : Func1<Array<Label?>?, List<Label>> {
    override fun call(findFuture: Array<Label?>?): List<Label> {
        // A null array maps to an empty list; null entries are dropped.
        return findFuture.orEmpty().filterNotNull()
    }
}
