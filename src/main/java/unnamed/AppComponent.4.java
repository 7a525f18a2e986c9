package unnamed;
import android.app.Application;
import com.torrovo.circuit.linkpreview.LinkPreviewManager;
import com.torrovo.circuit.ncm.referencing.model.NotificationItemMapper;
import com.torrovo.circuit.service.LocalStoreManager;
import com.torrovo.circuit.util.AppVisibilityStateLiveData;
import com.torrovo.circuit.util.VisibilityStateData;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public final class AppComponent implements ListenerMarker {
    /**
     * Alias of this, used where the provider fields are filled, for example in
     * getLocalStoreManagerProvider.
     */
    public final AppComponent self = this;
    public final Application application;
    public final ComponentDependencies module;
    public final NetworkClient helium;

    // Scoped instances, each holding an ba5 sentinel until first created
    public volatile Object scopedInstance = new ba5();
    public volatile Object lazyInstance = new ba5();
    public volatile Object memoizedInstance = new ba5();
    public volatile Object cachedInstance = new ba5();
    public volatile Object preferenceHelper = new ba5();
    public volatile Object singletonInstance = new ba5();
    public volatile Object sharedInstance = new ba5();
    public volatile Object heldInstance = new ba5();
    public volatile Object storedInstance = new ba5();
    public volatile Object retainedInstance = new ba5();
    public volatile Object keptInstance = new ba5();

    public volatile ia5<VideoPlayerPresenter> videoPlayerPresenterProvider;

    public volatile ia5<ServiceBinding> serviceBindingProvider;

    public volatile ia5<LocalStoreManager> localStoreManagerProvider;

    public volatile ia5<ServerSession> serverSessionProvider;

    public volatile VisibilityStateData visibilityStateData;

    public volatile ia5<LinkPreviewManager.Factory> linkPreviewFactoryProvider;

    public volatile ia5<FeatureBinding> featureBindingProvider;

    public volatile ia5<NotificationItemMapper> notificationItemMapperProvider;

    public volatile ia5<TextMessageReplyPreviewFactory> textMessageReplyPreviewFactoryProvider;

    public static final class ChildComponentBuilder implements ChildComponent.Builder {
        public final AppComponent component;

        public ChildComponentBuilder(AppComponent component) {
            this.component = component;
        }

        /**
         * Each call builds a new ChildComponentImpl with a fresh ChildModule; nothing is cached
         * between builds.
         */
        public ChildComponent build() {
            return new ChildComponentImpl(component, new ChildModule());
        }
    }

    // Injectors for custom views, keyed by the view's class name
    public Map<String, ViewFactory> getViewFactories() {
        // Initial capacity 5 matches the five view factories registered below.
        aa5 mapBuilder = new aa5<>(5);
        ia5<FlatSwitcherTextViewFactory> factoryProvider1 = flatSwitcherTextViewFactoryProvider();
        ia5<LinkPreviewManager.Factory> factoryProvider2 = this.linkPreviewFactoryProvider;
        // These provider fields are filled without locking. Concurrent callers may each build a
        // ProviderSwitch, and the last write wins.
        if (factoryProvider2 == null) {
            // The index passed to ProviderSwitch stays fixed per field. Index 98 is reused below
            // for the same videoPlayerPresenterProvider field, so any other place that fills a
            // field must pass that field's index.
            factoryProvider2 = new ProviderSwitch<>(this, 95);
            this.linkPreviewFactoryProvider = factoryProvider2;
        }
        FlatSwitcherEditTextFactory flatSwitcherEditTextFactory = new FlatSwitcherEditTextFactory((ia5)factoryProvider1,factoryProvider2);
        mapBuilder.a.put("com.torrovo.circuit.ui.widgets.FlatSwitcherEditText", flatSwitcherEditTextFactory);
        ia5<TextMessageReplyPreviewFactory> factoryProvider = this.textMessageReplyPreviewFactoryProvider;
        if(factoryProvider == null) {
            factoryProvider = new ProviderSwitch<>(this, 96);
            this.textMessageReplyPreviewFactoryProvider = factoryProvider;
        }
        ia5<EventBusWrapper> eventBusProvider = eventBusWrapperProvider();
        ia5<DispatcherHolder>  dispatcherHolderProvider = dispatcherHolderProvider();

        TextMessageReplyPreview_Factory_Factory textMessageReplyPreviewFactoryFactory =  new TextMessageReplyPreview_Factory_Factory(
                        factoryProvider,
                        (ia5)eventBusProvider,
                        (ia5)dispatcherHolderProvider
                );
        mapBuilder.a.put("com.torrovo.circuit.ncm.mentioning.view.NotificationActionContainer", textMessageReplyPreviewFactoryFactory);
        ia5<VideoPlayerPresenter> videoPlayerPresenterProvider = this.videoPlayerPresenterProvider;
        if (videoPlayerPresenterProvider == null) {
            videoPlayerPresenterProvider = new ProviderSwitch<>(this, 98);
            this.videoPlayerPresenterProvider = videoPlayerPresenterProvider;
        }
        BasePlayerViewFactory basePlayerViewFactory = new BasePlayerViewFactory(videoPlayerPresenterProvider);
        mapBuilder.a.put("com.torrovo.circuit.ncm.player.view.BasePlayerView", basePlayerViewFactory);
        ia5<VideoPlayerPresenter> presenterProvider = this.videoPlayerPresenterProvider;
        if (presenterProvider == null) {
            presenterProvider = new ProviderSwitch<>(this, 98);
            this.videoPlayerPresenterProvider = presenterProvider;
        }
        AudioPlayerViewFactory audioPlayerViewFactory = new AudioPlayerViewFactory(
                        presenterProvider,
                        (ia5) eventBusWrapperProvider(),
                        getAttachmentDownloaderProvider(),
                        (ia5) fileDownloadManagerImplProvider(),
                        getFeatureCheckerProvider()
        );
        mapBuilder.a.put("com.torrovo.circuit.ncm.player.view.AudioPlayerView", audioPlayerViewFactory);
        ia5<EventBusWrapper> feedEventBusProvider = eventBusWrapperProvider();
        ia5<ServerSession> sessionProvider = this.serverSessionProvider;
        if (sessionProvider == null) {
            sessionProvider = new ProviderSwitch<>(this, 36);
            this.serverSessionProvider = sessionProvider;
        }
        // FeedFileContainerFactory takes these three dependencies wrapped in ca5, while its other
        // arguments are passed as providers.
        ca5 attachmentDownloaderLazy = new ca5<>(getAttachmentDownloaderProvider());
        ca5 fileDownloadManagerLazy = new ca5<>(fileDownloadManagerImplProvider());
        ca5 featureCheckerLazy = new ca5<>(getFeatureCheckerProvider());
        ia5<DispatcherHolder> feedDispatcherHolderProvider = dispatcherHolderProvider();
        FeedFileContainerFactory feedFileContainerFactory = new FeedFileContainerFactory(
                        (ia5) feedEventBusProvider,
                        sessionProvider,
                        attachmentDownloaderLazy,
                        fileDownloadManagerLazy,
                        featureCheckerLazy,
                        (ia5) feedDispatcherHolderProvider
                );
        mapBuilder.a.put("com.torrovo.circuit.ui.widgets.FeedFileContainer", feedFileContainerFactory);
        // The map is returned unmodifiable, so callers cannot register further view factories
        // through it.
        return mapBuilder.a.isEmpty()
                ? Collections.<String, ViewFactory>emptyMap()
                : Collections.<String, ViewFactory>unmodifiableMap(mapBuilder.a);
    }

    @Override
    public UriHelper getUriHelper() {
        return uriHelper();
    }

    public final PreferenceHelper getPreferenceHelper() {
        Object object = this.preferenceHelper;
        // Double-checked locking. The first read skips the lock once the helper exists. The lock
        // is taken on the ba5 sentinel itself, and the field is read again inside it. Two racing
        // callers therefore create only one PreferenceHelper, and the volatile field publishes it
        // to other threads.
        if(object instanceof ba5) {
            synchronized(object) {
                object = this.preferenceHelper;
                if(object instanceof ba5) {
                    object = new PreferenceHelper(getContext());
                    // This runs while the lock is still held and before the sentinel in the field
                    // is replaced by the new helper.
                    y95.b(this.preferenceHelper, object);
                    this.preferenceHelper = object;
                }
            }
        }
        return (PreferenceHelper)object;
    }

    public final ia5<LocalStoreManager> getLocalStoreManagerProvider() {
        ia5<LocalStoreManager> imp  = localStoreManagerProvider;
        if(imp == null) {
            imp = new ProviderSwitch(self, 32);
            localStoreManagerProvider = imp;
        }
        return  imp;
    }

    public final VisibilityStateData visibilityStateData() {
        VisibilityStateData state  = visibilityStateData;
        if(state ==null) {
            // This throws NullPointerException if module is null, even though the state object is
            // built without it. Like the provider fields, the assignment is unsynchronized, so
            // concurrent first calls may create separate instances.
            Objects.requireNonNull(module);
            state = new AppVisibilityStateLiveData();
            visibilityStateData = state;
        }
        return  state;
    }

    /**
     * Pairs the component with an integer index. Each lazily created provider field always gets
     * the same index.
     */
    public static final class ProviderSwitch<T> implements ia5<T> {
        public final AppComponent component;
        public final int index;

        public ProviderSwitch(AppComponent component, int index) {
            this.component = component;
            this.index = index;
        }

    }
}
