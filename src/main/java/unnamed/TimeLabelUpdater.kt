/*
 * Rx action that ignores the emitted value and rewrites the holder's start-time label using the
 * event's formatter.
 */
package unnamed

import rx.functions.Action1

class TimeLabelUpdater<T>(
        val viewHolder: ConversationViewHolder2,
        val formatter: TypedEvent
) : Action1<T> {

    override fun call(t: T) {
        viewHolder.startTime.text = formatter.formatStartEventTime(viewHolder.itemView.context)
    }
}
