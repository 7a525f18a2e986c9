package unnamed

import android.view.View

/**
 * A click on a pinned topic's row: kind 0 opens the topic, kind 1 (the unpin button) removes it
 * from the pinned topics.
 */
class PinnedTopicClick(
    private val kind: Int,
    private val listener: PinnedTopicAdapter.PinnedTopicListener,
    private val topic: PinnedTopic
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) listener.onTopicSelected(topic.topicId) else listener.onTopicRemoved(topic)
    }
}
