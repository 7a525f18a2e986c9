/*
 * Long-pressing a file item opens a one-entry popup menu. Its label depends on the content type:
 * conversation content offers "see in space" and space content offers "see in conversation".
 */
package unnamed

import android.view.View
import android.widget.PopupMenu
import com.torrovo.circuit.features.content.model.ContentType

internal class MessageLongClickListener(private val viewHolder: FileFeedItem.FileItemViewHolder, private val model: ContentFeedAdapter) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        // The adapter position is captured at press time and handed to the popup's click listener.
        val position: Int = viewHolder.position
        val actionResId: Int
        actionResId = when (model.contentType) {
            ContentType.CONVERSATION -> StringResources.res_SeeInSpace
            ContentType.SPACE -> StringResources.res_SeeInConversation
        }
        val popupMenu = PopupMenu(view.context, view)
        popupMenu.menu.add(actionResId)
        popupMenu.setOnMenuItemClickListener(PopupMenuItemClickListener(model, actionResId, position))
        popupMenu.show()
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }

}
