/*
 * Puts plain text on the system clipboard. showTopic copies the same way and then shows a short
 * toast.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

class ClipboardHelper(val context: Context) {

    fun copyToClipboard(text: String) {
        // Throws ClassCastException if the clipboard service has another type, and the !! throws
        // NullPointerException if the context returns no service.
        val clipboard =
            (context.getSystemService(Context.CLIPBOARD_SERVICE)?.let { service ->
                service as? ClipboardManager
                    ?: throw ClassCastException("Expected value type ${ClipboardManager::class.java}. Actual is $service")
            })!!
        // The first argument is only the clip's label. The copied content is the text.
        val clip = ClipData.newPlainText("Conference details copied", text)
        clipboard.setPrimaryClip(clip)
    }

    /** Copies a conference's invitation text (ConferenceDetailsPresenter.observeTopic) and says so. */
    fun showTopic(text: String) {
        copyToClipboard(text)
        android.widget.Toast.makeText(context, com.torrovo.circuit.R.string.res_CopiedToClipboard, android.widget.Toast.LENGTH_SHORT).show()
    }
}
