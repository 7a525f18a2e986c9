/*
 * Serves a paged feed of file items, each preceded by a group header or spacer, and loads more
 * pages from a remote source when a requested range runs past what is held. Both public methods
 * run under the mutex, so loading, rebuilding and flag updates never interleave. fileItems keeps
 * raw items in load order, and feedItems is rebuilt from them after each load, so it holds exactly
 * two entries per file.
 */
package com.torrovo.circuit.features.content.paging

import com.torrovo.circuit.features.content.model.ContentFeedItem
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.ContentGroupHeaderItem
import unnamed.FileDividerItem
import unnamed.FileFeedItem
import unnamed.RemoteItemSource

class ContentRepository(val interactor: RemoteItemSource, val contentMapper: ContentMapper) {

    /**
     * Paging cursor and end flag from the last successful load; a null load result leaves both
     * unchanged, so a later fetch tries again.
     */
    private var pageToken: String? = null
    private val fileItems = mutableListOf<FileFeedItem>()
    private val feedItems = mutableListOf<ContentFeedItem>()
    private val mutex = Mutex()
    private var hasMore = true

    suspend fun fetchContentItems(startPosition: Int, endPosition: Int): List<ContentFeedItem> {
        require((endPosition >= 0) && (startPosition >= 0) && (endPosition >= startPosition))
        var slice: List<ContentFeedItem> = emptyList()
        mutex.withLock {
            val endInclusive = endPosition
            if (feedItems.lastIndex < endInclusive && hasMore) {
                loadNewContentFeedItems(endPosition)
            }
            // Returns a copy of feedItems from startPosition through endPosition, clipped to what
            // exists: with 10 entries and no more pages, 5..20 gives entries 5..9 and 12..20 gives
            // an empty list.
            if (startPosition <= feedItems.lastIndex) {
                slice = feedItems.subList(
                    startPosition,
                    endInclusive.coerceIn(startPosition, feedItems.lastIndex) + 1
                ).toList()
            }
        }
        return slice
    }

    private suspend fun loadNewContentFeedItems(position: Int) {
        // With n files the feed holds 2n entries. For n = 10 and position 25 this passes 15, which
        // loadNewContentItems turns into 15 - 9 = 6, the number of feed positions missing up to
        // 25.
        val offset = position - (feedItems.size - fileItems.size)
        loadNewContentItems(offset)

        if (fileItems.isNotEmpty()) {
            feedItems.clear()
            // A header starts each group of items sharing a label; the others get a spacer
            val mappedItems = ArrayList<ContentFeedItem>()
            var lastHeader: String? = null
            for (fileItem in fileItems) {
                // Only neighbouring items are compared, so a label that comes back after a
                // different one gets a new header.
                val header = contentMapper.dateHeaderProvider(fileItem)
                if (header != lastHeader) {
                    mappedItems.add(ContentGroupHeaderItem(header))
                    lastHeader = header
                } else {
                    mappedItems.add(FileDividerItem())
                }
                mappedItems.add(fileItem)
            }
            feedItems.addAll(mappedItems)
        }
    }

    private suspend fun loadNewContentItems(position: Int) {
        val offset = if (fileItems.isNotEmpty()) {
            position - fileItems.lastIndex
        } else {
            position
        }
        val contentData = interactor.loadNewItems(pageToken, offset)
        if (contentData != null) {
            fileItems.addAll(contentData.contentFileItems)
            hasMore = contentData.hasMore
            pageToken = contentData.lastPagePointer
        }
    }

    suspend fun updateFileDownloadState(fileId: String, isDownloading: Boolean): Int {
        var updatePosition = -1
        mutex.withLock {
            val matchingFileItem = fileItems.firstOrNull {
                it.fileId == fileId
            }
            val matchingFeedItem =
                feedItems.filter { it.type == ContentFeedItem.ContentFeedItemType.FILE_ITEM }.map {
                    // Throws if an entry typed FILE_ITEM is not a FileFeedItem.
                    it as? FileFeedItem ?: throw ClassCastException(
                        "Expected value type ${FileFeedItem::class.java.canonicalName}. " +
                            "Actual is ${it.javaClass.canonicalName}"
                    )
                }.firstOrNull {
                    it.fileId == fileId
                }
            // Returns -1 unless the id is found in both lists.
            if (matchingFileItem != null && matchingFeedItem != null) {
                matchingFileItem.isDownloading = isDownloading
                matchingFeedItem.isDownloading = isDownloading
                updatePosition = feedItems.indexOf(matchingFeedItem)
            }
        }
        return updatePosition
    }
}
