/*
 * Holds the editable state of a draft for a space or topic: text, optional subject, attachments
 * and sub type. It is Serializable so it can be passed around whole.
 */
package com.torrovo.circuit.draft

import com.torrovo.circuit.attachments.fileuploading.model.SpaceAttachment
import com.torrovo.circuit.common.IconType
import com.torrovo.circuit.details.model.SpaceSubType
import java.io.Serializable

data class SpaceDraftItem(
    val spaceId: String,
    val topicId: String,
    val isTopic: Boolean,
    var newContent: String,
    var newSubject: String? = null,
    var attachments: List<SpaceAttachment>?,
    var isLastWhitespace: Boolean,
    val subType: SpaceSubType,
    // the icon follows the position of the sub type
    val iconType: IconType = when (subType.ordinal) {
        /**
         * Ordinal 2 maps to QUESTION, 3 to POLL, and any other to DEFAULT, so reordering the
         * SpaceSubType constants changes the default icon.
         */
        2 -> IconType.QUESTION
        3 -> IconType.POLL
        else -> IconType.DEFAULT
    }
): Serializable
