/*
 * Serializable holder for a topic's content, title, edit flag and search query details.
 */
package com.torrovo.circuit.focusedmode.data.model

import java.io.Serializable

data class SharedRichContentTopic(
    val contentString: String,
    val topicTitle: String,
    val isEdited: Boolean,
    val searchQuery: String,
    val searchQueryHasTags: Boolean
): Serializable
