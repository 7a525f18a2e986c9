package com.torrovo.circuit.ncm.settings.routing.data

import unnamed.q32

/**
 * With both defaults, ForwardingData() has isStatus false and an empty forwardDN.
 */
data class ForwardingData(
    @q32("status") val isStatus: Boolean = false,
    val forwardDN: String = "",
)
