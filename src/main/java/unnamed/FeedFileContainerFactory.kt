package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.torrovo.circuit.ui.widgets.FeedFileContainer
import dagger.Lazy
import javax.inject.Provider
import org.greenrobot.eventbus.EventBus

/**
 * Inflates the feed's file attachments (FeedFileContainer); the downloaders and the feature
 * checker reach it lazily, so a container that never downloads never builds them.
 */
class FeedFileContainerFactory(
    private val eventBus: Provider<EventBus>,
    private val sessionStore: Provider<out TenantSettings>,
    private val fileDownloader: Provider<Lazy<AttachmentDownloader>>,
    private val internalDownloader: Provider<Lazy<FileDownloadManager>>,
    private val featureChecker: Provider<Lazy<FeatureChecker>>,
    private val dispatchers: Provider<DispatcherProvider>
) : ViewFactory {

    override fun create(context: Context, attrs: AttributeSet): View = FeedFileContainer(
        context, attrs, eventBus.get(), sessionStore.get(), fileDownloader.get(), internalDownloader.get(),
        featureChecker.get(), dispatchers.get()
    )
}
