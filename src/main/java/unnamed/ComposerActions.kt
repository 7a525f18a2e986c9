package unnamed

import com.torrovo.circuit.attachments.AudioItem
import net.mirivio.protobuf.conversation.ConversationItem

/**
 * Interface that provides actions when the user acts on components in view.
 */
interface ComposerActions {

  fun onSend()

  fun onClear()

  fun onTextEntered(text: String)

  /**
   * Nullable, so callers must handle the case of no audio item.
   */
  fun getAudioItem(): AudioItem?

  fun onItemAdded(view: AudioPlaybackView)

  fun onItemChanged(view: AudioPlaybackView)

  fun onItemRemoved(view: AudioPlaybackView)

  /**
   * Variant of onItemRemoved that identifies the view only by its id.
   */
  fun onItemRemovedById(viewId: Long)

  fun onItemPinned(view: AudioPlaybackView)

  fun onConversationItem(item: ConversationItem)
}
