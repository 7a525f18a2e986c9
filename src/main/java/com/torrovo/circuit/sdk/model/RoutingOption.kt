package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep
import unnamed.RemoteFieldName

/**
 * Only name must be given; the other strings default to empty and disabled to false.
 */
@Keep
data class RoutingOption(
    @RemoteFieldName("name") val name: String,
    @RemoteFieldName("ui") val ui: String = "",
    @RemoteFieldName("desc") val desc: String = "",
    @RemoteFieldName("newDesc") val newDesc: String = "",
    @RemoteFieldName("disabled") val disabled: Boolean = false
)
