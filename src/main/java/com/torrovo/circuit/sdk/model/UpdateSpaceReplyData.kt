/*
 * Carries the input for editing a reply: space and item ids, new content, and optional extras.
 */
package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep
import net.mirivio.protobuf.space.SpaceArea
import net.mirivio.protobuf.space.Spaces

/**
 * Optional lists default to null, so callers pass only the extras they set.
 */
@Keep
class UpdateSpaceReplyData(
    val spaceId: String,
    val itemId: String,
    val content: String,
    val mentionedUsers: List<String>? = null,
    val attachments: List<Spaces.Attachment>? = null,
    val preview: List<Spaces.SpaceItem.Preview>? = null,
    val contentTags: List<String>? = null,
    val sharedItems: List<SpaceArea.Action.CreateTopic.SharedItem>? = null
)
