package unnamed

import com.torrovo.circuit.linkpreview.CircuitSharedPreview
import com.torrovo.circuit.linkpreview.ContainerType
import com.torrovo.circuit.linkpreview.InternetSharedPreview
import net.mirivio.protobuf.space.SpaceArea
import net.mirivio.protobuf.space.Spaces

/** The preview of a web link as a space item sends it: the same fields under the same names. */
fun InternetSharedPreview.toInternetLinkItem(): Spaces.SpaceItem.Preview = Spaces.SpaceItem.Preview().also {
    it.setSrcURL(srcURL)
    it.setType(type)
    it.setTitle(title)
    it.setDescription(description)
    it.setImageURI(imageURI)
    it.setHtml(html)
    it.setProvider(provider)
}

/**
 * A link to a space, a topic or a conversation as a space item shares it: the container and the
 * item. A container of no known type is sent without one.
 */
fun CircuitSharedPreview.toCircuitLinkItem(): SpaceArea.Action.CreateTopic.SharedItem =
    SpaceArea.Action.CreateTopic.SharedItem().also {
        it.setContainerId(containerId)
        it.setItemId(itemId)
        it.setContainerType(
            when (containerType) {
                ContainerType.SPACE -> SpaceArea.Action.CreateTopic.SharedItem.ContainerType.SPACE
                ContainerType.CONVERSATION -> SpaceArea.Action.CreateTopic.SharedItem.ContainerType.CONVERSATION
                else -> null
            }
        )
    }
