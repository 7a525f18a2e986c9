/*
 * Builds one JsEngineManager. Each engine handler is constructed here around the managers it
 * needs. The handlers are then passed to the manager's constructor together with the session
 * store, context, statistics, JSON manager, audio handler and SDK. Several managers feed more than
 * one part. The JSON manager goes to the console, contact search, navigator, notification and peer
 * connection handlers. The session store goes to the console, HTTP and WebSocket parts.
 */
package unnamed

import android.content.Context

/**
 * Builds the graph's JS engine manager (the engine and its handlers).
 */
object JsEngineModule {
    /**
     * The JS engine with the handlers through which its scripts reach the device, the network and
     * the app's stores; it starts in regular (not guest) mode.
     */
    @JvmStatic
    fun createCircuitHandler(
        @Suppress("UNUSED_PARAMETER") module: NetworkClient,
        context: Context,
        visibilityStateData: com.torrovo.circuit.util.VisibilityStateData,
        eventBus: EventBusWrapper,
        deviceStatistics: DeviceStatistics,
        geolocationManager: GeolocationManager,
        jsonManager: JsonManager,
        networkManager: NetworkManager,
        peerConnectionManager: PeerConnectionManager,
        @Suppress("UNUSED_PARAMETER") soundManager: SoundManager,
        interactorProvider: InteractorProvider,
        localStoreManager: com.torrovo.circuit.service.LocalStoreManager,
        sessionStore: SessionStore,
        audio: com.torrovo.circuit.sdk.core.js.handlers.AudioHandler,
        userAgentInfo: UserAgentInfoImpl,
        proxyResolver: ProxyResolver,
        circuitSdk: CircuitSdk
    ): JsEngineManager = JsEngineManager(
        false, sessionStore, context, deviceStatistics, jsonManager, audio,
        JsConsoleHandler(jsonManager, sessionStore),
        DeviceStatisticsHandlerImpl(deviceStatistics, networkManager),
        HtmlDocumentHandler(),
        ContactSearchHandler(context, jsonManager),
        NetworkHttpHandler(interactorProvider, eventBus, networkManager, sessionStore),
        LocalStoreSvcHandlerImpl(localStoreManager),
        WebNavigatorHandler(jsonManager, peerConnectionManager, geolocationManager),
        com.torrovo.circuit.sdk.handlers.impl.CircuitNotificationSvcHandler(visibilityStateData, jsonManager, eventBus),
        CircuitPeerConnectionHandler(jsonManager, peerConnectionManager),
        WebSocketClientFactory(sessionStore, object : UserAgentProvider {
            // Read from userAgentInfo each time the property is accessed, rather than captured
            // once when the manager is built.
            override val userAgent: String get() = userAgentInfo.getUserAgent()
        }, proxyResolver),
        circuitSdk
    )
}
