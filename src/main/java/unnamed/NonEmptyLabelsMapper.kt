/*
 * Maps a label array to true when it has entries, to false when it is empty and to null when the
 * array is null.
 */
package unnamed

import net.mirivio.protobuf.conversation.Label

object NonEmptyLabelsMapper : MapFunction<Array<Label?>?, Boolean?> {
    override fun call(labels: Array<Label?>?): Boolean? {
        return if (labels != null) labels.size != 0 else null
    }
}
