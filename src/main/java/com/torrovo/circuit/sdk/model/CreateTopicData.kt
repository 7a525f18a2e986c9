/*
 * Bundles a new topic's required space ID, subject and content with optional extras that default
 * to null, while complex defaults to false.
 */
package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep
import net.mirivio.protobuf.cpaas.FormMetaData
import net.mirivio.protobuf.space.Spaces

/**
 * Tags form a Set, so repeated tags collapse into one.
 */
@Keep
class CreateTopicData(
    val spaceId: String,
    val subject: String,
    val content: String,
    val mentionedUsers: List<String>? = null,
    val tags: Set<String>? = null,
    val contentTags: List<String>? = null,
    val attachments: List<Spaces.Attachment>? = null,
    val externalAttachments: List<*>? = null,
    val formMetaData: FormMetaData? = null,
    val preview: List<Spaces.SpaceItem.Preview>? = null,
    val complex: Boolean = false
)
