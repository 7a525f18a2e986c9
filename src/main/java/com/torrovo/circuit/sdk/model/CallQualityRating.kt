package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep

import java.io.Serializable

import net.mirivio.protobuf.rtc.DeviceDiagnostics.NetworkType

import unnamed.q32

/**
 * Both defaults give a no-argument constructor; rating starts at 0.
 */
@Keep
class CallQualityRating(
    @field:q32("rating")
    val rating: Int = 0,
    @field:q32("networkType")
    val networkType: NetworkType? = null
) : Serializable
