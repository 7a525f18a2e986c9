/*
 * Links a topic id to its matched items, a list that may be null.
 */
package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep

@Keep
data class MatchedTopics(
    val topicId: String,
    val searchItemContexts: List<MatchedItem>?
) {
}
