package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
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
}
