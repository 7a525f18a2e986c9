/*
 * Loads one page of a conversation's file attachments and turns them into feed items for a paged
 * list. loadNewItems calls getConversationFiles, which builds the query from the pointer and sort
 * options and runs it on the IO dispatcher. It then fetches the creators of those attachments in
 * one call and pairs each attachment with a user by position. A failed query or an empty page
 * yields null instead of throwing. The returned last index is meant to come back as the pointer
 * for the next page.
 */
package com.torrovo.circuit.features.content.paging

import com.torrovo.circuit.sdk.model.GetAttachmentsQueryData
import com.torrovo.circuit.sdk.model.GetAttachmentsResult

import kotlin.NoWhenBranchMatchedException

import kotlinx.coroutines.withContext

import net.mirivio.protobuf.conversation.AttachmentOrderDirection
import net.mirivio.protobuf.conversation.AttachmentOrderType
import net.mirivio.protobuf.conversation.AttachmentPageInfo
import net.mirivio.protobuf.user.User

import unnamed.AppLogger
import unnamed.ContentLoadItemsResult
import unnamed.MobileConversationService
import unnamed.DispatcherProvider
import unnamed.FileFeedItem
import unnamed.RemoteItemSource
import unnamed.UserSearchService
import unnamed.awaitResultCall
import unnamed.formatBytes
import unnamed.rootCauseMessage

public class ConversationContentInteractor(
    public val conversationId: String,
    public val sortOptions: ContentRepositoryWrapper.ContentSortingOptions,
    public val contentMapper: ContentMapper,
    public val conversationSvc: MobileConversationService,
    public val userSvc: UserSearchService,
    public val dispatchers: DispatcherProvider,
) : RemoteItemSource {

  /**
   * Returns null when the query throws, has no attachments list, or the creator lookup fails;
   * hasMore is true only when the server sent a last index.
   */
  override suspend fun loadNewItems(pointer: String?, limit: Int): ContentLoadItemsResult? {
    val queryResult: GetAttachmentsResult? = try {
      getConversationFiles(pointer, limit)
    } catch (e: Throwable) {
      AppLogger.error(TAG, e.rootCauseMessage)
      return null
    }

    val attachments = queryResult?.attachments ?: return null

    val lastIndex = queryResult?.lastIndex

    val hasMore = lastIndex != null

    val creatorIds = attachments.map { it.creatorId }

    // An empty page yields null, the same as a failed query.
    if (creatorIds.isEmpty()) return null

    val user = loadAttachmentCreators(creatorIds) ?: return null

    // zip pairs by position, so users must come back in creatorIds order, and any attachments past
    // the end of the user list are dropped. For example, 3 attachments and 2 users give 2 items.
    // The mime type keeps only the part before any ';' parameters.
    val feedItems = attachments.zip(user)
        .map { (content, creator) ->
          FileFeedItem(
              null,
              content.convId,
              null,
              content.itemId,
              content.fileId,
              content.fileName,
              content.mimeType.substringBefore(';'),
              content.size,
              formatBytes(content.size, 1),
              content.uri,
              content.creationTime,
              contentMapper.dateFormatter.format(
                  content.creationTime,
              ),
              creator.displayName,
          )
        }

    return ContentLoadItemsResult(
        contentFileItems = feedItems,
        lastPagePointer = lastIndex,
        hasMore = hasMore,
    )
  }

  /**
   * Any error is logged and turned into null, so loadNewItems ends the page without throwing.
   */
  suspend fun loadAttachmentCreators(creatorIds: List<String>): List<User>? {
    return try {
      val creators = withContext(dispatchers.ioDispatcher) {
        userSvc.getUsersByIds(creatorIds).awaitResultCall()
      }
      return creators
    } catch (e: Throwable) {
      AppLogger.error(TAG, e.rootCauseMessage)
      return null
    }
  }

  suspend fun getConversationFiles(pointer: String?, limit: Int): GetAttachmentsResult? {
    // A null or empty pointer means the first page, so no paging info is sent.
    val paging: AttachmentPageInfo? = when (pointer.isNullOrEmpty()) {
      true -> null
      false -> AttachmentPageInfo().apply {
        setLastIndex(pointer)
      }
    }

    // Order of the SortBy entries: creation date, name, extension, size
    val sort = when (sortOptions.sortBy.ordinal) {
      // The mapping depends on declaration order, so reordering the enum entries silently changes
      // the server sort.
      0 -> AttachmentOrderType.CREATION
      1 -> AttachmentOrderType.FILENAME
      2 -> AttachmentOrderType.FILEEXTENSION
      3 -> AttachmentOrderType.SIZE
      else -> throw NoWhenBranchMatchedException()
    }

    // Order of the SortOrder entries: ascending, descending
    val sortOrder = when (sortOptions.sortOrder.ordinal) {
      0 -> AttachmentOrderDirection.ASC
      1 -> AttachmentOrderDirection.DSC
      else -> throw NoWhenBranchMatchedException()
    }

    // The arguments are positional, so their order must match the constructor.
    val queryData = GetAttachmentsQueryData(
        paging,
        sortOrder,
        limit,
        sort,
    )

    // Exceptions from this call are not caught here; loadNewItems catches them.
    return withContext(dispatchers.ioDispatcher) {
      conversationSvc.getConversationAttachments(
          conversationId,
          queryData,
      ).awaitResultCall()
    }
  }

  /**
   * Groups the services and dispatchers this interactor takes, without the conversation id and
   * sort options.
   */
  public class Dependencies(
      public val conversationSvc: MobileConversationService,
      public val userSvc: UserSearchService,
      public val dispatchers: DispatcherProvider,
  )

  private companion object {
    const val TAG = "ConversationContentInteractor"
  }
}
