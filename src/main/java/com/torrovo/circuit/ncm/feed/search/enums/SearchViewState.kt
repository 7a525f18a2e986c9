/*
 * Search view states, covering a load in progress, its completion and an empty result.
 */
package com.torrovo.circuit.ncm.feed.search.enums

enum class SearchViewState {
    LOADING,
    FINISH_LOADING,
    NO_RESULTS
}
