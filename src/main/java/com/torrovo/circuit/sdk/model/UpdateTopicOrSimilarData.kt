/*
 * Carries input for editing a topic or similar item in a space.
 */
package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep
import net.mirivio.protobuf.space.Spaces

/**
 * Tags is a set, so duplicates collapse, unlike the contentTags list.
 */
@Keep
class UpdateTopicOrSimilarData(
    val spaceId: String,
    val itemId: String,
    val subject: String,
    val content: String,
    val mentionedUsers: List<String>? = null,
    val attachments: List<Spaces.Attachment>? = null,
    val tags: Set<String>? = null,
    val contentTags: List<String>? = null
)
