package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep

/**
 * The result of a detailed (or advanced) search.
 *
 * @property matchedTopics The topics matching the search
 */
@Keep
data class DetailedSearchResults(
    val matchedTopics: List<MatchedTopics>,
    val matchedFileIDs: List<String>,
    val tooManyResults: Boolean
)
