/*
 * Serializable quality rating for a call; rating defaults to 0 and networkType to null when not
 * given.
 */
package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep

import java.io.Serializable

import net.mirivio.protobuf.rtc.DeviceDiagnostics.NetworkType

import com.google.gson.annotations.SerializedName

@Keep
class CallQualityRating(
    @field:SerializedName("rating")
    val rating: Int = 0,
    @field:SerializedName("networkType")
    val networkType: NetworkType? = null
) : Serializable
