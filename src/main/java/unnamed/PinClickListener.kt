/*
 * On click, if enabled, reports the topic with the negation of the shared flag's current value
 * plus the holder. The BooleanRef must track the topic's current state; when disabled, clicks are
 * ignored.
 */
package unnamed

import android.view.View
import kotlin.jvm.internal.Ref.BooleanRef
import unnamed.SpaceFeedAdapter.SpaceFeedListener

class PinClickListener(
    private val enabled: Boolean,
    private val clickListener: SpaceFeedListener,
    private val item: SpaceTopicListItem,
    private val flag: BooleanRef,
    private val holder: PinButtonCallback
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (enabled) {
            clickListener.onTopicLiked(item.topicId, !flag.element, holder)
        }
    }
}
