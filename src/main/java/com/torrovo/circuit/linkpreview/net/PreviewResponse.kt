package com.torrovo.circuit.linkpreview.net

import androidx.annotation.Keep
import unnamed.PreviewField
import unnamed.RemoteFieldName

/**
 * Every field may be null, so callers must handle any of them being missing.
 */
@Keep
class PreviewResponse {
    @field:PreviewField
    @field:RemoteFieldName("title")
    var title: String? = null

    @field:PreviewField
    @field:RemoteFieldName("description")
    var desription: String? = null

    @field:PreviewField
    @field:RemoteFieldName("type")
    var type: String? = null

    @field:PreviewField
    @field:RemoteFieldName("version")
    var version: String? = null

    @field:PreviewField
    @field:RemoteFieldName("author_url")
    var authorUrl: String? = null

    @field:PreviewField
    @field:RemoteFieldName("provider_name")
    var providerName: String? = null

    @field:PreviewField
    @field:RemoteFieldName("url")
    var url: String? = null

    @field:PreviewField
    @field:RemoteFieldName("html")
    var html: String? = null

    /**
     * This holds a single string, not a list, despite the plural property name.
     */
    @field:PreviewField
    @field:RemoteFieldName("thumbnail_url")
    var thumbnails: String? = null
}
