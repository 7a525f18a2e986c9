package com.torrovo.circuit.linkpreview.input

import androidx.annotation.Keep
import unnamed.RemoteFieldName

/**
 * With no value assigned, link previews stay disabled and nothing is blacklisted.
 */
@Keep
class LinkPreviewConfig {
    @field:RemoteFieldName("enabled")
    var isEnabled: Boolean = false
        private set

    @field:RemoteFieldName("blacklist")
    val blacklist: List<String> = emptyList()
}
