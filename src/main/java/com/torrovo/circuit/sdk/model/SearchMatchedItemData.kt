package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep
import unnamed.RemoteFieldName

@Keep
data class SearchMatchedItemData(
    @RemoteFieldName("parentId") val parentId: String,
    @RemoteFieldName("creationTime") val creationTime: Long
)
