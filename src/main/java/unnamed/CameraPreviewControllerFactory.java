package unnamed;

import javax.inject.Provider;

/** The graph's part of a call screen's CameraPreviewController: the call's video state. */
public final class CameraPreviewControllerFactory {
    public final Provider<CallVideoManager> mediaStateProvider;

    public CameraPreviewControllerFactory(Provider<CallVideoManager> mediaStateProvider) {
        this.mediaStateProvider = mediaStateProvider;
    }
}
