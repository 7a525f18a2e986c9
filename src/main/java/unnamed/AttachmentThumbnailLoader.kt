package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

class AttachmentThumbnailLoader (
    private val coroutineScope: Lifecycle2,
    private val dispatchers: CoroutineDispatchers,
    private val appFiles: AppFiles,
    private val sessionStore: SessionStore) {

    interface LoadingMarker

    /**
     * While loading, the progress bar and image show and the icon is hidden; otherwise only the
     * icon shows.
     */
    fun setLoading(progressBar: ProgressBar, image: ImageView, icon: ImageView, isLoading: Boolean) {
        progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        image.visibility = if (isLoading) View.VISIBLE else View.GONE
        icon.visibility = if (isLoading) View.GONE else View.VISIBLE
    }
}
