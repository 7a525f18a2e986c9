package unnamed

import net.mirivio.protobuf.conversation.Label
import rx.functions.Func1

/**
 * A stateless singleton, so one instance is shared by every caller.
 */
object LabelListMapper : Func1<Array<Label>, mz5<Label>> {
    override fun call(labels: Array<Label>): mz5<Label> {
        return mz5.r(labels)
    }
}
