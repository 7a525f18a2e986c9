package unnamed

import com.torrovo.circuit.ncm.feed.input.FullscreenInputActivity
import androidx.lifecycle.Observer

/**
 * Adds the received files to the activity's attachments and refreshes them.
 */
internal class FilesSelectedCallback(private val activity: FullscreenInputActivity): Observer<Any?> {
    /**
     * Null is ignored; any other value is cast to a list of attachments.
     */
    override fun onChanged(t: Any?) {
        if (t != null) {
            val objects = t as List<Any?>
            activity.attachmentsAdapter?.addItems(objects)
            activity.previewPresenter.hasAttachments = (activity.attachmentsAdapter?.itemCount ?: 0) > 0
        }
    }
}
