package com.torrovo.circuit.focusedmode.data

import com.torrovo.circuit.sdk.model.RequestDirection
import net.mirivio.protobuf.space.Spaces.SpaceItem
import unnamed.ThreadListItem
import java.util.LinkedList

/**
 * A class for saving current items and manage them as close to a list UI as possible
 * @property mapper mapper taken from the repository
 * @property threadItems the linked list of current items
 */
class FocusedModeStorage(val repository: FocusedModeRepo) {

    val mapper = repository.repliesMapper

    val threadItems = LinkedList<ThreadListItem?>()

    /**
     * Replace the whole list
     */
    fun replaceThreadItems(newItems: List<ThreadListItem?>) {
        threadItems.clear()

        threadItems.addAll(newItems)
        if (threadItems.isNotEmpty())
            // The trailing null is added only to a non-empty list, so an empty result stays empty
            // and loadMoreReplies then returns false.
            threadItems.add(null) //append a trailing null entry

        removeAdjacentDuplicates()
    }

    /**
     * Map a single item using the mapper
     *
     * @param item SpaceItem to be mapped
     */
    fun mapItem(item: SpaceItem): ThreadListItem {
        return mapper.toThreadItem(item)
    }

    /**
     * Removes only the first matching question reply and returns it with its former index. Returns
     * null if none matches.
     */
    fun removeQuestionReply(questionReplyId: String): Pair<ThreadListItem, Int>? {
        for ((i, next) in threadItems.withIndex()) {
            if (next?.isQuestionSectionReply == true && next.itemId == questionReplyId) {
                threadItems.removeAt(i)
                return Pair(next, i)
            }
        }
        return null
    }

    /** Drops the subtitles of the good answer section, once the section has no answers left. */
    fun deleteSubtitles() {
        threadItems.removeAll { it?.isSubtitle == true }
    }

    /**
     * Check if this is a show more item, a subtitle or a question section reply
     */
    fun isRemovable(x: ThreadListItem): Boolean {
        return x.isShowMore || x.isSubtitle || x.isQuestionSectionReply
    }


    /**
     * Load and replace the whole list
     *
     * @param topicId the topic
     */
    suspend fun loadInitialRepliesWithTopic(topicId: String, spaceId: String, itemIds: List<String>) {
        val initialItems = repository.loadInitial(topicId, spaceId, itemIds)
        replaceThreadItems(initialItems)
    }

    /**
     * Load more replies and insert them next to the item with the given creation time
     *
     * @param requestDirection whether the replies are inserted before or after that item
     */
    suspend fun loadMoreReplies(spaceItemId: String, requestDirection: RequestDirection, creationTimeMs: Long): Boolean {
        // Nothing is loaded while the list is empty.
        if (threadItems.isNotEmpty()) {
            val moreReplies = repository.loadMore(spaceItemId, requestDirection, creationTimeMs)

            if (moreReplies.isEmpty()) {
                return false
            }

            // If no item matches, firstOrNull yields null and indexOf finds the first null entry,
            // such as the trailing one.
            val placeholderPosition = threadItems.indexOf(threadItems.firstOrNull {
                (it != null) && !isRemovable(it) &&
                        (it.creationTimeMs == creationTimeMs)
            })

            // With AFTER the replies go right after the placeholder. Otherwise they take its
            // position and push it down.
            val afterPlaceholder = if (requestDirection == RequestDirection.AFTER) { 1 } else { 0 }

            //collect existing items with the same creation time as a loaded reply
            val removedSubtitles: MutableList<ThreadListItem> = mutableListOf()
            // Stays true only if no loaded reply shares a creation time with an existing
            // non-removable item.
            var noMoreSubtitles = true

            for (item in moreReplies)
                for (oldItem in threadItems)
                    if (oldItem != null && item.creationTimeMs == oldItem.creationTimeMs && !isRemovable(oldItem)) {
                        if (noMoreSubtitles)
                            noMoreSubtitles = false
                        removedSubtitles.add(oldItem)
                    }

            //insert them next to the old placeholder
            threadItems.addAll(
                placeholderPosition + afterPlaceholder,
                moreReplies
            )

            val idx = threadItems.indexOfFirst {
                (it != null) && (it.creationTimeMs == creationTimeMs) && it.direction == requestDirection
            }
            // Looked up after the insert. It is null when nothing matches.
            val placeholder = if (idx != -1) threadItems[idx] else null

            // The placeholder is kept and moved to the edge of the new batch. For example, replies
            // at 100, 200, 300 loaded AFTER set it to 300.
            if (repository.hasMoreReplies && noMoreSubtitles) {
                //firstly check if we are loading replies before or after
                val creationTime = if (requestDirection == RequestDirection.AFTER) {
                    //if after, get the last value
                    moreReplies.last().creationTimeMs
                } else {
                    //if before, get the first value
                    moreReplies.first().creationTimeMs
                }
                placeholder?.creationTimeMs = creationTime

            } else {
                //remove the collected items and the placeholder
                for (i in removedSubtitles) {
                    val idx = threadItems.indexOf(i)
                    if (idx != -1) threadItems.removeAt(idx)
                }
                if (placeholder != null) threadItems.remove(placeholder)
            }

            // Inserting can place two show-more items side by side.
            removeAdjacentDuplicates()
            return true
        } else
            return false
    }

    /**
     * Remove show more items that are directly followed by another show more item
     */
    fun removeAdjacentDuplicates() {
        val toRemove = arrayListOf<ThreadListItem>()

        if (threadItems.isEmpty())
            return

        // The loop stops one short so i + 1 stays valid. Removal waits until the scan ends so
        // indices don't shift. The earlier item of each pair goes, so a run of three show-more
        // items keeps only the last.
        val last = threadItems.lastIndex
        for (i in 0 until last) {
            val current = threadItems[i]
            val next = threadItems[i + 1]
            if (current?.isShowMore == true && next?.isShowMore == true) {
                toRemove.add(current)
            }
        }
        toRemove.forEach {
            val idx = threadItems.indexOf(it)
            threadItems.removeAt(idx)
        }
    }

    /**
     * Recreate the header for the given position and put it at the second place of the list
     *
     * @param position position passed to the mapper
     */
    fun reloadThreadItem(position: Int): ThreadListItem {
        val headers = mapper.createBestAnswerHeaders(position)
        // Overwrites index 1, so the list needs at least two entries.
        threadItems[1] = headers[0]
        return headers[0]
    }

}
