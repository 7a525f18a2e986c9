/*
 * Link preview settings that Gson reads from JSON: an on/off flag, off by default, and a
 * blacklist.
 */
package com.torrovo.circuit.linkpreview.input

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LinkPreviewConfig {
    @field:SerializedName("enabled")
    var isEnabled: Boolean = false
        private set

    @field:SerializedName("blacklist")
    val blacklist: List<String> = emptyList()
}
