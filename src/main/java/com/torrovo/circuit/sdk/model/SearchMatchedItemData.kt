/*
 * Pairs a matched search item's parent id with its creation time, mapped for Gson.
 */
package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SearchMatchedItemData(
    @SerializedName("parentId") val parentId: String,
    @SerializedName("creationTime") val creationTime: Long
)
