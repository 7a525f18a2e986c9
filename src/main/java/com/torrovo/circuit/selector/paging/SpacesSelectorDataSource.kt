package com.torrovo.circuit.selector.paging

import com.torrovo.circuit.call.JsCallException
import unnamed.AppLogger
import unnamed.LabelListAction
import unnamed.PagingDataSource
import unnamed.SpaceDraftManager
import unnamed.SpaceItemMapper
import unnamed.SpaceListItem
import unnamed.SpaceService
import unnamed.value

class SpacesSelectorDataSource(
    private val draftManager: SpaceDraftManager,
    private val spaceService: SpaceService,
    private val spacesMapper: SpaceItemMapper,
    private val sortFilter: LabelListAction
) : PagingDataSource<SpaceListItem>() {

    private var hasMore = true
    private var draftIds: List<String> = mutableListOf()

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<SpaceListItem>) {
        try {
            val spaces = mutableListOf<SpaceListItem?>().apply {
                // Each null is a header placeholder: the first is always added, the second only
                // when the flagged count is above zero.
                add(null)
                // a failed count lookup counts as no flagged items
                val flaggedCount = try {
                    (spaceService.getFlaggedItemsCount().value as Number).toLong()
                } catch (e: Exception) {
                    0L
                }
                if(flaggedCount > 0L) {
                    add(null)
                }
            }

            // Also fetch any spaces that we might have a draft
            synchronized(draftManager) {
                // This snapshot of draft ids is reused by filterLoaded, so spaces with a draft
                // appear once, in the draft section, and never again in later pages.
                draftIds = draftManager.composedCache.preferencesCache.preferences.all.keys.toList()
            }
            val draftCount = draftIds.size
            if(draftIds.isNotEmpty()) {
                spaces.addAll(fetchDraftSpaces())
            }

            // Headers survive only for the Dismiss filter; every other filter drops both
            // placeholders but keeps the draft spaces.
            if(sortFilter != LabelListAction.Dismiss) {
                // remove the headers
                spaces.removeAll { item -> item == null }
            }
            spaces.addAll(fetchSpacesByFilter(params.requestedLoadSize))

            // return the results
            callback.onResult(spaces, 0)
        } catch (e: Exception) {
            AppLogger.errorWithThrowable("SpacesSelectorDataSource", e)
            // on error an empty list is delivered so the initial load completes
            callback.onResult(mutableListOf(), 0)
        }
    }

    override fun loadAfter(params: LoadParams, callback: LoadCallback<SpaceListItem>) {
        try {
            // Once a page reports no more items, the callback is never called again.
            if(!hasMore) {
                return
            } else {
                // fetch the next batch of spaces
                val r = spaceService.loadMoreSpaces().value
                hasMore = r.hasMore
                val spaces = spacesMapper.mapSpaces(r.spaces)
                callback.onResult(filterLoaded(spaces))
            }
        }
        catch (e: Exception) {
            AppLogger.errorWithThrowable("SpacesSelectorDataSource", e)
            // on error the callback is just not called
        }
    }

    fun filterLoaded(spaces: List<SpaceListItem>) : MutableList<SpaceListItem> {
        // filters out any items we are already retrieving from draft queue
        val results = mutableListOf<SpaceListItem>()
        spaces.forEach { item ->
            if(!draftIds.contains(item.spaceId)) {
                results.add(item)
            }
        }
        return results
    }

    fun fetchDraftSpaces() : List<SpaceListItem> {
        try {
            val spaces = spaceService.getSpacesByIds(draftIds).value
            return spaces.map { space ->
                val item = spacesMapper.toSpaceItem(space)
                item.hasDraft = true
                item
            }
        }
        catch (e: Exception) {
            // A failed draft lookup yields no draft items rather than aborting the initial load.
            return mutableListOf()
        }
    }

    @Throws(JsCallException::class)
    fun fetchSpacesPage(size: Int, labels: Array<String>?): List<SpaceListItem> {
        // fetch the first page, then keep loading while more spaces are available
        val spaces = mutableListOf<SpaceListItem>()

        // A null or empty label array loads the unfiltered spaces.
        val initialResult = if(labels.isNullOrEmpty()) spaceService.getSpaces().value else spaceService.getSpacesByFilter(labels).value
        spaces.addAll(spacesMapper.mapSpaces(initialResult.spaces))
        hasMore = initialResult.hasMore

        // make sure there are at least 25 items more than the requested size
        while(spaces.size < size + 25 && hasMore) {
            val r = spaceService.loadMoreSpaces().value
            hasMore = r.hasMore
            spaces.addAll(spacesMapper.mapSpaces(r.spaces))
        }

        return spaces
    }

    @Throws(JsCallException::class)
    fun fetchSpacesByFilter(size: Int) : List<SpaceListItem> {
        return when (val sortFilter = this.sortFilter) {
            is LabelListAction.Dismiss -> {
                // The default non-filtered spaces
                filterLoaded(fetchSpacesPage(size, null))
            }
            is LabelListAction.CreateNew -> {
                // the owned spaces
                filterLoaded(fetchSpacesPage(size, arrayOf("MODERATOR")))
            }
            is LabelListAction.ItemSelected -> {
                // filter by the sort label
                filterLoaded(fetchSpacesPage(size, arrayOf(sortFilter.labelListItem.labelId)))
            }
            else -> {
                // Any other action yields no spaces, leaving only the drafts and headers.
                listOf()
            }
        }
    }
}
