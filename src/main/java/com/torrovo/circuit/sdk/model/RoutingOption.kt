/*
 * Describes one routing choice, mapped to JSON through Gson serialized names.
 */
package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only name must be passed in Kotlin; the rest default to empty strings and false.
 */
@Keep
data class RoutingOption(
    @SerializedName("name") val name: String,
    @SerializedName("ui") val ui: String = "",
    @SerializedName("desc") val desc: String = "",
    @SerializedName("newDesc") val newDesc: String = "",
    @SerializedName("disabled") val disabled: Boolean = false
)
