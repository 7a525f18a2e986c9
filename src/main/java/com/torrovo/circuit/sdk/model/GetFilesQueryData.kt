package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep

/**
 * GetFilesQueryData
 *
 * This object defines the file data that should be returned.
 *
 * @property sortBy [SortBy] enum that sets the sorting filter to be applied.
 * @property sortOrder [SortOrder] enum that sets the direction (ascending or descending) to be
 *  applied to the sorted file data.
 * @property query Optional [String] to specify search criteria.
 * @property searchPointer Optional [String]. Pointer representing the marker to specify where
 *  to continue in the search.
 * @property numberOfResults Optional [Int] specifying the number of results to return.
 *
 */
@Keep
class GetFilesQueryData(
    val sortBy: SortBy,
    val sortOrder: SortOrder,
    val query: String? = null,
    var searchPointer: String? = null,
    val numberOfResults: Int? = null
) {

    /**
     * SortBy
     *
     * Sort filter to be applied to the returned file results.
     */
    enum class SortBy {
        /**
         * Declaration order fixes each constant's ordinal, so inserting or reordering constants
         * here changes ordinal() for any code that relies on it.
         */
        CREATION_TIME,
        FILE_NAME,
        FILE_EXTENSION,
        FILE_SIZE
    }

    /**
     * SortOrder
     *
     * Sort direction to apply to the returned results.
     */
    enum class SortOrder {
        /**
         * GetFilesQueryData gives no default for sortBy or sortOrder, so every query must pick
         * both.
         */
        ASCENDING,
        DESCENDING
    }
}
