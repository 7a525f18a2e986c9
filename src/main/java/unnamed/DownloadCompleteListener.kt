/*
 * Listens for finished file downloads on the event bus and opens the downloaded file. PDFs go to
 * the app's own viewer. Audio, image and video are ignored. Any other type is opened by an
 * external viewer, with a share chooser as the fallback when no viewer exists.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.torrovo.circuit.common.MIME
import java.io.File
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

class DownloadCompleteListener (private val context: Context, @JvmField val eventBus: EventBus) {
    /**
     * Registration happens on construction; the cast throws if the bus is any other EventBus type.
     */
    init {
        (eventBus as EventBusWrapper).register(this)
    }

    /**
     * MAIN_ORDERED delivers on the main thread and queues the call even when the event is posted
     * from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDownloadCompleteEvent(event: FileDownloadedEvent) {
        AppLogger.info("DownloadCompleteEventListener", "onDownloadCompleteEvent()")

        val mediaType = event.thirdValue
        val attachmentPath = event.secondValue
        // Without both a type and a path there is nothing to dispatch on.
        if(mediaType == null || attachmentPath == null) {
            return
        }

        if(MIME.APPLICATION_PDF.type == mediaType) {
            ConversationUtils.openPdfFile(context, File(attachmentPath), true)
        } else if(MIME.isAudio(mediaType) || MIME.isImage(mediaType) || MIME.isVideo(mediaType)) {
            //skip
        } else {
            // getUriForFile throws IllegalArgumentException if the file lies outside the paths
            // this provider authority exposes.
            val attachmentUri = FileProvider.getUriForFile(context, "com.torrovo.circuit.content_file_provider", File(attachmentPath))
            val openFileIntent = Intent(Intent.ACTION_VIEW)
                    .setDataAndType(attachmentUri, mediaType)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            // startActivity would throw if no app handles ACTION_VIEW for this type, so resolution
            // is checked first.
            if (openFileIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(openFileIntent)
            } else {
                val shareIntent = Intent(Intent.ACTION_SEND)
                        .setDataAndType(attachmentUri, mediaType)
                        .putExtra(Intent.EXTRA_STREAM, attachmentUri)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                // NEW_TASK is needed again because the chooser is a new intent started from a
                // non-activity context.
                val sharerIntent = Intent.createChooser(shareIntent, null)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(sharerIntent)
            }
        }
    }
}
