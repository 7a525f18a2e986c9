package unnamed

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.torrovo.circuit.data.UploadFile
import kotlinx.coroutines.CoroutineScope

class AttachmentThumbnailLoader (
    private val coroutineScope: CoroutineScope,
    internal val dispatchers: DispatcherProvider,
    internal val appFiles: AppFiles,
    internal val sessionStore: TenantSettings) {

    interface PresenterFactoryListener {
        /** A loader whose work runs in [contextProvider]. */
        fun create(contextProvider: CoroutineScope): AttachmentThumbnailLoader
    }

    /**
     * While loading, the progress bar and image show and the icon is hidden; otherwise only the
     * icon shows.
     */
    fun setLoading(progressBar: ProgressBar, image: ImageView, icon: ImageView, isLoading: Boolean) {
        progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        image.visibility = if (isLoading) View.VISIBLE else View.GONE
        icon.visibility = if (isLoading) View.GONE else View.VISIBLE
    }

    /**
     * Shows the thumbnail of an uploaded file in [image]: the local copy of its preview, or of the
     * file itself when it is an image. A file with neither leaves the image empty. The upload is
     * done, so [progressBar] goes.
     */
    fun setThumbnail(image: ImageView, progressBar: ProgressBar, uploadFile: UploadFile, context: Context) {
        progressBar.visibility = View.GONE
        val localUri = uploadFile.preview?.fileUri ?: uploadFile.fileUri?.takeIf { uploadFile.isImage }
        if (localUri == null) {
            image.setImageDrawable(null)
            return
        }
        Glide.with(context).load(Uri.parse(localUri)).into(image)
    }
}
