/*
 * Carries matched file IDs, matched item IDs and per-item match data keyed by string; each field
 * has a default, so none is required.
 */
package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep
import unnamed.CollectionUtils
import com.google.gson.annotations.SerializedName

@Keep
data class ConversationSearchData(
    val matchedFileIDs: List<String> = listOf(),
    val matchedItemIDs: List<String> = listOf(),
    @SerializedName("matchedItemData")
    val matchedItemData: Map<String, SearchMatchedItemData> = CollectionUtils.emptyMap()
)
