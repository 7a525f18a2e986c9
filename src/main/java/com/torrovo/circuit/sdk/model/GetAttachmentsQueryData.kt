/*
 * Describes an attachment query by order direction, size and order type; page alone is mutable and
 * starts as null.
 */
package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep
import net.mirivio.protobuf.conversation.AttachmentOrderDirection
import net.mirivio.protobuf.conversation.AttachmentOrderType
import net.mirivio.protobuf.conversation.AttachmentPageInfo

@Keep
class GetAttachmentsQueryData(
    var page: AttachmentPageInfo? = null,
    val direction: AttachmentOrderDirection,
    val size: Int,
    val type: AttachmentOrderType
)
