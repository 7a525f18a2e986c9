/*
 * Pairs a matched item's id with its creation time value.
 */
package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep

@Keep
data class MatchedItem(
    val itemId: String,
    val creationTime: Long,
) {
}
