package unnamed

import androidx.lifecycle.Observer
import com.torrovo.circuit.attachments.ImageItem
import com.torrovo.circuit.attachments.VideoItem
import com.torrovo.circuit.main.MainActivity

/**
 * Opens what an event of the main screen names: [kind] 0 shows images (a list of ImageItem), 1 a
 * video (a VideoItem), 2 a conversation (ConversationSelectedData). Null values are ignored.
 */
class MainEventObserver(private val kind: Int, private val activity: MainActivity) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        if (value == null) return
        when (kind) {
            0 -> activity.openImages(value as List<ImageItem>)
            1 -> activity.openVideo(value as VideoItem)
            2 -> activity.showConversation(value as ConversationSelectedData)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
