/*
 * Loads one page of a space's files and turns them into feed items that carry creator names.
 * loadNewItems fetches the files on the IO dispatcher, using the previous page pointer and page
 * size. It then fetches the users behind the documents' creator ids in a second call and pairs
 * each document with a user by position. A thrown error is logged and gives null, as do a missing
 * field or an empty page.
 */
package com.torrovo.circuit.features.content.paging

import com.torrovo.circuit.sdk.model.GetFilesQueryData
import kotlinx.coroutines.withContext
import net.mirivio.protobuf.user.User
import unnamed.AppLogger
import unnamed.ContentLoadItemsResult
import unnamed.DispatcherProvider
import unnamed.FileFeedItem
import unnamed.RemoteItemSource
import unnamed.SpaceService
import unnamed.formatBytes
import unnamed.UserSearchService
import unnamed.awaitResultCall
import unnamed.rootCauseMessage

class SpaceContentInteractor(
    private val spaceId: String,
    private val sortOptions: ContentRepositoryWrapper.ContentSortingOptions,
    private val contentMapper: ContentMapper,
    private val spaceSvc: SpaceService,
    private val userSvc: UserSearchService,
    private val dispatchers: DispatcherProvider
) : RemoteItemSource {

    override suspend fun loadNewItems(lastPagePointer: String?, loadSize: Int): ContentLoadItemsResult? {
        val spaceFilesResult = try {
            withContext(dispatchers.ioDispatcher) {
                spaceSvc.getFiles(
                    spaceId, GetFilesQueryData(sortOptions.sortBy, sortOptions.sortOrder, searchPointer = lastPagePointer, numberOfResults = loadSize)
                ).awaitResultCall()
            }
        } catch (ex: Throwable) {
            AppLogger.error(
                "SpaceContentInteractor",
                ex.rootCauseMessage
            )
            return null
        }

        // A missing documents list or hasMore flag ends the load with null rather than a partial
        // result.
        val documents = spaceFilesResult.documents ?: return null
        val hasMore = spaceFilesResult.hasMore ?: return null
        val nextPagePointer = spaceFilesResult.searchPointer

        // Ids keep document order, duplicates included, so the user list can be matched to
        // documents by index.
        val creatorIds = documents.map { it.creatorId }
        // An empty page returns null instead of an empty result.
        val documentCreators = if (creatorIds.isEmpty()) {
            return null
        } else {
            loadAttachmentCreators(creatorIds) ?: return null
        }

        // zip stops at the shorter list, so three documents with two returned users yield two
        // items.
        return ContentLoadItemsResult(
            contentFileItems = documents.zip(documentCreators) { doc, user ->
                // Keep only the media type, dropping parameters such as the charset
                val contentType = doc.mimeType?.substringBefore(';') ?: ""
                FileFeedItem(
                    spaceId = doc.spaceId,
                    convId = null,
                    topicId = doc.topicId,
                    itemId = doc.itemId,
                    fileId = doc.fileId,
                    fileName = doc.fileName,
                    mimeType = contentType,
                    size = doc.size,
                    sizeString = doc.sizeStr ?: formatBytes(doc.size, 1),
                    uri = doc.uri,
                    creationTime = doc.creationTime,
                    creationTimeString = contentMapper.dateFormatter.format(doc.creationTime),
                    creatorName = user.displayName
                )
            },
            lastPagePointer = nextPagePointer,
            hasMore = hasMore
        )
    }

    /**
     * Any throwable is logged and turned into null, which makes loadNewItems return null for the
     * whole page.
     */
    private suspend fun loadAttachmentCreators(userIds: List<String>): List<User>? {
        return try {
            withContext(dispatchers.ioDispatcher) {
                userSvc.getUsersByIds(userIds).awaitResultCall()
            }
        } catch (ex: Throwable) {
            AppLogger.error(
                "SpaceContentInteractor",
                ex.rootCauseMessage
            )
            null
        }
    }

    /**
     * Holds the services and dispatchers, apart from the space id, sort options and mapper.
     */
    class Dependencies(
        val spaceSvc: SpaceService,
        val userSvc: UserSearchService,
        val dispatchers: DispatcherProvider,
    )
}
