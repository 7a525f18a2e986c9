package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep

import unnamed.q32

/**
 * The default of 0 gives a no-argument constructor on the JVM.
 */
@Keep
class CmrInviteResponse constructor(
    @field:q32("displayCount")
    val displayCount: Int = 0)
