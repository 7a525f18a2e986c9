/*
 * Forwards paging and download-state calls to the ContentRepository, which must first be assigned
 * to repository. It also defines the sort options, each tying a resource id to a query sort field
 * and direction.
 */
package com.torrovo.circuit.features.content.paging

import com.torrovo.circuit.features.content.model.ContentFeedItem
import com.torrovo.circuit.sdk.model.GetFilesQueryData
import com.torrovo.circuit.R

class ContentRepositoryWrapper(
    val spaceInteractorFactory: SpaceContentInteractor.Dependencies,
    val conversationInteractorFactory: ConversationContentInteractor.Dependencies,
    val mapperFactory: ContentMapper.ContextHolder,
) {

    var repository: ContentRepository? = null

    suspend fun <D> withRepository(body: suspend (ContentRepository) -> D): D {
        // Read once into a local so the null check and the call use the same instance even if
        // repository is reassigned meanwhile; a null repository throws IllegalArgumentException.
        val currentRepository = repository
        require(currentRepository != null) { "Repository is not initialized" }
        return body(currentRepository)
    }

    suspend fun fetchContentItems(startPosition: Int, endPosition: Int): List<ContentFeedItem> =
        withRepository { it.fetchContentItems(startPosition, endPosition) }

    suspend fun updateFileDownloadState(fileId: String, isDownloading: Boolean): Int =
        withRepository { it.updateFileDownloadState(fileId, isDownloading) }

    enum class ContentSortingOptions(
        val resId: Int,
        val sortBy: GetFilesQueryData.SortBy,
        val sortOrder: GetFilesQueryData.SortOrder,
    ) {
        /**
         * Date sorts newest first; name, type and size sort ascending.
         */
        DATE(R.id.sort_by_date, GetFilesQueryData.SortBy.CREATION_TIME, GetFilesQueryData.SortOrder.DESCENDING),
        NAME(R.id.sort_by_name, GetFilesQueryData.SortBy.FILE_NAME, GetFilesQueryData.SortOrder.ASCENDING),
        TYPE(R.id.sort_by_type, GetFilesQueryData.SortBy.FILE_EXTENSION, GetFilesQueryData.SortOrder.ASCENDING),
        SIZE(R.id.sort_by_size, GetFilesQueryData.SortBy.FILE_SIZE, GetFilesQueryData.SortOrder.ASCENDING);

        companion object {
            fun fromResId(resId: Int): ContentSortingOptions {
                // Throws NoSuchElementException when no option has this resId.
                return values().first {
                    it.resId == resId
                }
            }
        }
    }
}
