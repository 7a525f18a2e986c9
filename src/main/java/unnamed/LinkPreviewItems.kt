package unnamed

import com.torrovo.circuit.linkpreview.CircuitSharedPreview
import com.torrovo.circuit.linkpreview.InternetSharedPreview
import net.mirivio.protobuf.space.SpaceArea
import net.mirivio.protobuf.space.Spaces

/** The preview of a web link as a space item sends it ([ConversationUtils.toSpacePreview]). */
fun InternetSharedPreview.toInternetLinkItem(): Spaces.SpaceItem.Preview = ConversationUtils.toSpacePreview(this)

/**
 * A link to a space, a topic or a conversation as a space item shares it
 * ([ConversationUtils.toSpaceAreaSharedItem]).
 */
fun CircuitSharedPreview.toCircuitLinkItem(): SpaceArea.Action.CreateTopic.SharedItem = ConversationUtils.toSpaceAreaSharedItem(this)
