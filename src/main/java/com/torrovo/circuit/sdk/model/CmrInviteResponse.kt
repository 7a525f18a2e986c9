/*
 * Invite response carrying a displayCount, which defaults to zero.
 */
package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class CmrInviteResponse constructor(
    @field:SerializedName("displayCount")
    val displayCount: Int = 0)
