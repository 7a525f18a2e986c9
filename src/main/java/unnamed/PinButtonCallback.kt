/*
 * Keeps a shared pinned flag and the pin button's selected state in step with pin results.
 * Unpinning also reports a click on the topic.
 */
package unnamed

import kotlin.jvm.internal.Ref.BooleanRef

/**
 * Updates the pin button when an item gets pinned or unpinned.
 */
class PinButtonCallback(
    private val binding: TopicDividerViewHolder,
    private val pinned: BooleanRef,
    private val listener: SpaceFeedAdapter.SpaceFeedListener,
    private val action: SpaceTopicListItem
) : CompletionCallback
{
    override fun onPinned() {
        pinned.element = true
        // The selection is applied through the holder's handler after the shared flag has already
        // changed.
        binding.handler.post(Runnable {
            binding.binding.pinButton.setSelected(pinned.element)
        })
    }

    override fun onUnpinned() {
        pinned.element = false
        binding.handler.post(Runnable {
            binding.binding.pinButton.setSelected(pinned.element)
        })
        listener.onTopicClicked(action.topicId)
    }
}
