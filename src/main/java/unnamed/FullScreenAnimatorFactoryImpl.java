package unnamed;

import javax.inject.Provider;

/**
 * The graph's parts of a call screen's FullScreenAnimator: the app mode, the call permissions, the
 * call's video state and the dispatchers; the screen adds its views.
 */
public final class FullScreenAnimatorFactoryImpl {
    public final Provider<AppModeTracker> uiSettingsProvider;
    public final Provider<CallPermissions> callPermissionsProvider;
    public final Provider<CallVideoManager> mediaStateProvider;
    public final Provider<DispatcherProvider> deviceInfoProvider;

    public FullScreenAnimatorFactoryImpl(Provider<AppModeTracker> uiSettingsProvider, Provider<CallPermissions> callPermissionsProvider,
            Provider<CallVideoManager> mediaStateProvider, Provider<DispatcherProvider> deviceInfoProvider) {
        this.uiSettingsProvider = uiSettingsProvider;
        this.callPermissionsProvider = callPermissionsProvider;
        this.mediaStateProvider = mediaStateProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }
}
