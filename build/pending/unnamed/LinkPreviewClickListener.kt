package unnamed

import android.view.View
import com.torrovo.circuit.linkpreview.LinkPreviewManager

/**
 * A click on a shared preview of a space (kind 0, [SpaceLinkPreview]) or of a topic or reply
 * (kind 1, [TopicPreviewView]): the manager opens what the preview links to.
 */
class LinkPreviewClickListener(
    private val kind: Int,
    private val previewView: View,
    private val manager: LinkPreviewManager,
    private val listener: LinkClickListener?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val provider: LinkPreviewProvider = when (kind) {
            0 -> previewView as SpaceLinkPreview
            else -> previewView as TopicPreviewView
        }
        manager.handleClick(provider, listener)
    }
}
