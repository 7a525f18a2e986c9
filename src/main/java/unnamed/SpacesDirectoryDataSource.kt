/*
 * Pages the spaces directory from SpaceService. The first call fetches a page, and each later call
 * resends the same query map with the last returned search pointer as pagePointer. Both calls
 * block on the service result, map the spaces using the sort field, and share the pointer and the
 * hasMore flag. The query map is filled once at construction, so a changed directory query needs a
 * new data source.
 */
package unnamed

import com.torrovo.circuit.directory.filter.Filter
import com.torrovo.circuit.sdk.model.GetSpacesResult

/**
 * The [PagingDataSource] to load Spaces list for directory using paging.
 */
class SpacesDirectoryDataSource constructor(private val spaceService: SpaceService,
                                            private val spacesMapper: DirectoryItemMapper,
                                            queryDataProvider: DirectoryQueryHolder) : PagingDataSource<SpaceDirectoryListItem>() {
    private var searchPointer: String? = null
    private var hasMore: Boolean = false

    private val queryData = queryDataProvider.directoryQueryData
    private val queryParams: MutableMap<String, Any?> = mutableMapOf<String, Any?>(
            "sortBy" to queryData.sortByName,
            "sortOrder" to queryData.sortOrder.name,
            "filter" to (if (queryData.filterName == Filter.ALL.name) null else queryData.filterName),
            "query" to queryData.query,
            "numberOfResults" to 25
    )

    /**
     * Load initial set of existing Spaces, using
     * [SpaceService.getDirectory] with proper parameters.
     */
    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<SpaceDirectoryListItem>) {
        var spaces = ArrayList<SpaceDirectoryListItem>()

        try {
            // On any failure the page is delivered empty at position 0, and searchPointer and
            // hasMore keep their earlier values (null and false on a new source).
            val result = spaceService.getDirectory(queryParams).result() as GetSpacesResult
            spaces.addAll(spacesMapper.mapSpaces(result.spaces, queryData.sortByName))
            searchPointer = result.searchPointer
            hasMore = result.hasMore
        } catch (e: Exception) {
            SdkLogger.logException("SpacesDirectoryDataSource", e)
        }

        callback.onResult(spaces, 0)
    }

    override fun loadAfter(params: LoadParams, callback: LoadCallback<SpaceDirectoryListItem>) {
        // With hasMore false the callback is not called at all.
        if (!hasMore) {
            return
        }

        try {
            val pointer = searchPointer
            // A null pointer removes any pagePointer left from an earlier page, so a stale pointer
            // is not resent.
            if (pointer != null) {
                queryParams["pagePointer"] = pointer
            } else {
                queryParams.remove("pagePointer")
            }
            val result = spaceService.getDirectory(queryParams).result() as GetSpacesResult

            searchPointer = result.searchPointer
            hasMore = result.hasMore

            callback.onResult(spacesMapper.mapSpaces(result.spaces, queryData.sortByName))
        } catch (e: Exception) {
            // On failure the callback is not called, and the pointer and hasMore stay as they
            // were.
            SdkLogger.logException("SpacesDirectoryDataSource", e)
        }
    }
}
