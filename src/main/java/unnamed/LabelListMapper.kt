package unnamed

import net.mirivio.protobuf.conversation.Label

/**
 * A stateless singleton, so one instance is shared by every caller.
 */
object LabelListMapper : h06<Array<Label>, mz5<Label>> {
    override fun call(labels: Array<Label>): mz5<Label> {
        return mz5.r(labels)
    }
}
