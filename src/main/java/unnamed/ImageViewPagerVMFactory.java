/*
 * Holds five providers and defers all work to get(): the constructor only stores them, and each
 * get() call resolves every provider and passes the results to a new ImageViewPagerVM.
 */
package unnamed;

import com.torrovo.circuit.download.FileDownloadManagerImpl;
import com.torrovo.circuit.features.imageviewer.viewmodel.ImageViewPagerVM;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/** Builds the image viewer's view model from the image viewer graph (AppComponent2). */
public final class ImageViewPagerVMFactory implements Provider<ImageViewPagerVM> {
    public final Provider<EventBus> eventBus;
    public final Provider<AttachmentDownloader> fileDownloader;
    public final Provider<FileDownloadManagerImpl> downloadManager;
    public final Provider<FeatureChecker> featureChecker;
    public final Provider<CoroutineDispatchers> coroutineDispatchers;

    /**
     * Calls none of the providers, so building the factory never creates any dependency;
     * dependencies are created only when get() runs.
     */
    public ImageViewPagerVMFactory(Provider<EventBus> eventBus, Provider<AttachmentDownloader> fileDownloader,
                                   Provider<FileDownloadManagerImpl> downloadManager, Provider<FeatureChecker> featureChecker,
                                   Provider<CoroutineDispatchers> coroutineDispatchers) {
        this.eventBus = eventBus;
        this.fileDownloader = fileDownloader;
        this.downloadManager = downloadManager;
        this.featureChecker = featureChecker;
        this.coroutineDispatchers = coroutineDispatchers;
    }

    @Override
    public ImageViewPagerVM get() {
        // The arguments must stay in the order of ImageViewPagerVM's constructor; every call
        // builds a new view model instance.
        return new ImageViewPagerVM(eventBus.get(), fileDownloader.get(), downloadManager.get(), featureChecker.get(),
                coroutineDispatchers.get());
    }
}
