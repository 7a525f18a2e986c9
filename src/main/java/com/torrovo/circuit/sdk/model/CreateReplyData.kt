/*
 * Bundles a reply's required space ID, topic ID and text with optional mentions, attachments,
 * previews, content tags and shared items, each null unless given.
 */
package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep
import net.mirivio.protobuf.space.SpaceArea
import net.mirivio.protobuf.space.Spaces

@Keep
class CreateReplyData(
    val spaceId: String,
    val topicId: String,
    val content: String,
    val mentionedUsers: List<String>? = null,
    val attachments: List<Spaces.Attachment>? = null,
    val preview: List<Spaces.SpaceItem.Preview>? = null,
    val contentTags: List<String>? = null,
    val sharedItems: List<SpaceArea.Action.CreateTopic.SharedItem>? = null
)
