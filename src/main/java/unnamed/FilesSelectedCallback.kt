package unnamed

import com.torrovo.circuit.ncm.feed.input.FullscreenInputActivity

/**
 * Adds the received files to the activity's attachments and refreshes them.
 */
internal class FilesSelectedCallback(private val activity: FullscreenInputActivity): zj {
    /**
     * Null is ignored; any other value is cast to a list of attachments.
     */
    override fun a(t: Any?) {
        if (t != null) {
            val objects = t as List<Any?>
            activity.attachmentsAdapter?.addItems(objects)
            activity.refreshAttachments()
        }
    }
}
