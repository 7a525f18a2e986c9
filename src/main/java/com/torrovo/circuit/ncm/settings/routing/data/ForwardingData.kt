/*
 * Gson model pairing a status flag, read from JSON key "status", with forwardDN.
 */
package com.torrovo.circuit.ncm.settings.routing.data

import com.google.gson.annotations.SerializedName

data class ForwardingData(
    @SerializedName("status") val isStatus: Boolean = false,
    val forwardDN: String = "",
)
