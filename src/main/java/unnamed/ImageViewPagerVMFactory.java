package unnamed;

import com.torrovo.circuit.download.FileDownloadManagerImpl;
import com.torrovo.circuit.features.imageviewer.viewmodel.ImageViewPagerVM;
import dagger.internal.Factory;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * The image viewer graph's factory of its view model (what Dagger generates for ImageViewPagerVM's
 * constructor): each get() builds a new view model from its providers' current values.
 */
public final class ImageViewPagerVMFactory implements Factory<ImageViewPagerVM> {
    private final Provider<? extends EventBus> eventBus;
    private final Provider<? extends AttachmentDownloader> fileDownloader;
    private final Provider<? extends FileDownloadManagerImpl> downloadManager;
    private final Provider<? extends FeatureChecker> featureChecker;
    private final Provider<? extends CoroutineDispatchers> dispatchers;

    public ImageViewPagerVMFactory(Provider<? extends EventBus> eventBus, Provider<? extends AttachmentDownloader> fileDownloader,
                                   Provider<? extends FileDownloadManagerImpl> downloadManager, Provider<? extends FeatureChecker> featureChecker,
                                   Provider<? extends CoroutineDispatchers> dispatchers) {
        this.eventBus = eventBus;
        this.fileDownloader = fileDownloader;
        this.downloadManager = downloadManager;
        this.featureChecker = featureChecker;
        this.dispatchers = dispatchers;
    }

    @Override
    public ImageViewPagerVM get() {
        return new ImageViewPagerVM(eventBus.get(), fileDownloader.get(), downloadManager.get(), featureChecker.get(), dispatchers.get());
    }
}
