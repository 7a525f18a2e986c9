package unnamed

import com.torrovo.circuit.linkpreview.CircuitSharedPreview
import com.torrovo.circuit.linkpreview.ContainerType
import com.torrovo.circuit.linkpreview.InternetSharedPreview
import com.torrovo.circuit.linkpreview.SubType
import net.mirivio.protobuf.conversation.ConversationItem.TextItem.Preview
import net.mirivio.protobuf.conversation.ConversationItem.TextItem.SharedItem

/*
 * The link previews of the message input and the previews a text item carries: an internet
 * preview is the item's Preview, a preview of a space, topic or conversation one of its
 * SharedItems. Container and sub types go by their numeric values.
 */

/** No internet preview (the input shows none) is no preview of the item. */
fun InternetSharedPreview?.toTextItemPreview(): Preview? {
    val p = this ?: return null
    return Preview().also {
        it.srcURL = p.srcURL
        it.type = p.type
        it.title = p.title
        it.description = p.description
        it.imageURI = p.imageURI
        it.html = p.html
        it.provider = p.provider
    }
}

fun Preview.toInternetSharedPreview(): InternetSharedPreview =
    InternetSharedPreview(srcURL, type, title, description, imageURI, html, provider)

fun CircuitSharedPreview.toConversationSharedItem(): SharedItem = SharedItem().also { item ->
    containerType?.let { item.containerType = SharedItem.ContainerType.fromValue(it.value) }
    item.containerId = containerId
    item.itemId = itemId
    item.containerName = containerName
    subType?.let { item.subType = SharedItem.SubType.fromValue(it.value) }
    item.creatorId = creatorId
    item.parentTopicId = parentTopicId
    creationTime?.let { item.creationTime = it }
    item.topicSubject = topicSubject
    item.smallPictureId = smallPictureId
    item.largePictureId = largePictureId
    item.srcURL = srcURL
    item.creator = creator
}

fun SharedItem.toLinkPreviewSharedItem(): CircuitSharedPreview = CircuitSharedPreview(
    ContainerType.fromValue(containerType?.value),
    containerId,
    itemId,
    containerName,
    SubType.fromValue(subType?.value),
    creatorId,
    parentTopicId,
    creationTime,
    topicSubject,
    smallPictureId,
    largePictureId,
    srcURL,
    creator
)
