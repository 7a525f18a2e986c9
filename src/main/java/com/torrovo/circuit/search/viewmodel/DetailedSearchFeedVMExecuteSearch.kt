/*
 * Runs a full search for SearchViewModel and publishes the result. It clears any earlier search
 * and builds one search term whose scope comes from the query's type. It then starts the basic
 * search, runs the detail search for the space and stores the detailed results in searchResults.
 * Each service call is awaited through RxUtils, so each step finishes before the next begins. Any
 * exception sets searchResults to null, which observers receive as the failure signal.
 */
package com.torrovo.circuit.search.viewmodel

import com.torrovo.circuit.search.model.SearchItemType
import net.mirivio.protobuf.space.Spaces.SpacesSearchTerm
import unnamed.AppLogger
import unnamed.RxUtils
import unnamed.SearchQueryData
import unnamed.SearchViewModel

internal suspend fun SearchViewModel.executeSearch(searchData: SearchQueryData) {
        try {
            // Clearing first stops matches from an earlier query mixing into this one.
            RxUtils.awaitCallCompletion(searchSpaceSvc.clearSearch())
            val searchRequest = SpacesSearchTerm()
            searchRequest.apply {
                val type = searchData.searchQuery.searchType
                // Types without their own branch fall back to the ALL scope.
                searchRequest.scope = when (type) {
                    SearchItemType.SCOPE_SPACES -> SpacesSearchTerm.SpacesScope.SPACES
                    SearchItemType.SCOPE_FILES -> SpacesSearchTerm.SpacesScope.FILES
                    SearchItemType.SCOPE_TAGS -> SpacesSearchTerm.SpacesScope.TAGS
                    SearchItemType.SCOPE_TOPICBY -> SpacesSearchTerm.SpacesScope.TOPICBY
                    SearchItemType.SCOPE_LABELS -> SpacesSearchTerm.SpacesScope.LABEL
                    else -> SpacesSearchTerm.SpacesScope.ALL
                }
                searchRequest.searchTerm = searchData.searchQuery.query
            }
            AppLogger.info("DetailedSearchFeedVM", "executeBasicSearch and executeDetailSearch")
            val call = searchSpaceSvc.startSearch(listOf(searchRequest))
            // The result is discarded; awaiting only makes sure the basic search has finished
            // before the detail search runs.
            RxUtils.awaitResultCall(call)
            //Basic Search end
            //Details Search
            RxUtils.awaitResultCall(searchSpaceSvc.executeDetailSearch(searchData.spaceId))
            //Details Search end
            val res = RxUtils.awaitResultCall(searchSpaceSvc.getDetailedSearchResults(searchData.spaceId))
            searchResults.value = res
        } catch (ex: Exception) {
            searchResults.value = null
            AppLogger.errorWithThrowable("DetailedSearchFeedVM", ex)
        }
    }
