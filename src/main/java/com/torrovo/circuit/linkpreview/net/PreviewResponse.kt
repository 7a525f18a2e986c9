/*
 * Mirrors a link preview JSON reply for Gson: each key maps to a nullable string field that stays
 * null when the key is absent.
 */
package com.torrovo.circuit.linkpreview.net

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class PreviewResponse {
    @field:Expose
    @field:SerializedName("title")
    var title: String? = null

    @field:Expose
    @field:SerializedName("description")
    var desription: String? = null

    @field:Expose
    @field:SerializedName("type")
    var type: String? = null

    @field:Expose
    @field:SerializedName("version")
    var version: String? = null

    @field:Expose
    @field:SerializedName("author_url")
    var authorUrl: String? = null

    @field:Expose
    @field:SerializedName("provider_name")
    var providerName: String? = null

    @field:Expose
    @field:SerializedName("url")
    var url: String? = null

    @field:Expose
    @field:SerializedName("html")
    var html: String? = null

    /**
     * Holds a single URL string under the key thumbnail_url, not a list.
     */
    @field:Expose
    @field:SerializedName("thumbnail_url")
    var thumbnails: String? = null
}
