package com.torrovo.circuit.sdk.core.js;

import android.content.res.AssetManager;

import com.torrovo.circuit.sdk.core.js.handlers.AudioHandler;
import com.torrovo.circuit.sdk.core.js.handlers.ConsoleHandler;
import com.torrovo.circuit.sdk.core.js.handlers.DeviceStatisticsHandler;
import com.torrovo.circuit.sdk.core.js.handlers.DocumentHandler;
import com.torrovo.circuit.sdk.core.js.handlers.ExchangeConnSvcHandler;
import com.torrovo.circuit.sdk.core.js.handlers.HttpHandler;
import com.torrovo.circuit.sdk.core.js.handlers.LocalStoreSvcHandler;
import com.torrovo.circuit.sdk.core.js.handlers.NavigatorHandler;
import com.torrovo.circuit.sdk.core.js.handlers.NotificationSvcHandler;
import com.torrovo.circuit.sdk.core.js.handlers.RTCPeerConnectionHandler;
import com.torrovo.circuit.sdk.core.js.handlers.WebSocketHandler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppLogger;
import unnamed.DefaultJSCallback;
import unnamed.JsonManager;
import unnamed.NamedThreadFactory;
import unnamed.NotificationSvcHandlerWrapper;

/**
 * Wrapper over the underlying JS engine
 */
@SuppressWarnings({"JniMissingFunction", "unused"})
public final class JSEngine {

    public static final int DEFAULT_FLAGS = 0;

    static {
        AppLogger.info("JSEngine", "Loading native libraries");
        // Libraries load in dependency order: the shared C++ runtime first and the JSEngine
        // bindings last. Each one needs the libraries loaded before it.
        try {
            System.loadLibrary("c++_shared");
            System.loadLibrary("boringssl.cr");
            System.loadLibrary("v8_libbase.cr");
            System.loadLibrary("v8_libplatform.cr");
            System.loadLibrary("v8.cr");
            System.loadLibrary("JSEngine");
        } catch (ExceptionInInitializerError e) {
            AppLogger.logException("JSEngine", e);
        }
        // nativeInitialize below runs once per class load, before any constructor can call
        // nativeConstructor.
        AppLogger.info("JSEngine", "Native libraries loaded successfully");
        // Native JS engine initialization
        nativeInitialize();
        AppLogger.info("JSEngine", "Static initialization completed");
    }

    /**
     * Replaces missing callbacks with a default callback
     *
     * @param callbacks callbacks
     */
    public static void fillDefaultCallbacks(final JSCallback[] callbacks) {
        // Changes the caller's array in place, so no slot stays null. A null array throws
        // NullPointerException.
        for (int k = 0; k < callbacks.length; ++k) {
            if (callbacks[k] == null) {
                callbacks[k] = DefaultJSCallback.INSTANCE;
            }
        }
    }

    // Each engine owns its own cached pool. Idle threads are reclaimed after the pool's
    // keep-alive, and threads are created by a factory given the "JSEngine" name.
    public final ExecutorService executor = Executors.newCachedThreadPool(new NamedThreadFactory("JSEngine"));
    // Zero when native construction threw, so use it only after checkInitialized passes.
    public final long nativePointer;
    // Set to true only after nativeConstructor returns without throwing.
    public final AtomicBoolean initialized = new AtomicBoolean();

    /**
     * Constructs new instance of native <code>JSEngine</code>
     *
     * @param assetManager             assets manage
     * @param jsonManager              JSON serializer
     * @param audioHandler             audio handler
     * @param consoleHandler           console handler
     * @param deviceStatisticsHandler  deviceStatisticsHandler
     * @param documentHandler          document handler
     * @param exchangeConnSvcHandler   exchangeConnSvcHandler
     * @param httpHandler              httpHandler
     * @param localStoreSvcHandler     localStoreSvcHandler
     * @param navigatorHandler         navigatorHandler
     * @param notificationSvcHandler   notificationSvcHandler
     * @param rtcPeerConnectionHandler rtcPeerConnectionHandler
     * @param webSocketHandler         webSocketHandler
     */
    public JSEngine(AssetManager assetManager,
                    JsonManager jsonManager,
                    AudioHandler audioHandler,
                    ConsoleHandler consoleHandler,
                    DeviceStatisticsHandler deviceStatisticsHandler,
                    DocumentHandler documentHandler,
                    ExchangeConnSvcHandler exchangeConnSvcHandler,
                    HttpHandler httpHandler,
                    LocalStoreSvcHandler localStoreSvcHandler,
                    NavigatorHandler navigatorHandler,
                    NotificationSvcHandler notificationSvcHandler,
                    RTCPeerConnectionHandler rtcPeerConnectionHandler,
                    WebSocketHandler webSocketHandler) {
        // Starts at zero so that the final nativePointer can be assigned in finally on every path,
        // including failure.
        long pointer = 0L;
        try {

            // Wrap the notification handler together with the executor
            notificationSvcHandler = new NotificationSvcHandlerWrapper(notificationSvcHandler, executor);

            // The native side gets the wrapper, which also holds this engine's executor, in place
            // of the caller's notification handler.
            pointer = nativeConstructor(
                    assetManager,
                    audioHandler,
                    consoleHandler,
                    deviceStatisticsHandler,
                    documentHandler,
                    exchangeConnSvcHandler,
                    httpHandler,
                    localStoreSvcHandler,
                    navigatorHandler,
                    notificationSvcHandler,
                    rtcPeerConnectionHandler,
                    webSocketHandler);

            // set initialize flag at very end
            initialized.set(true);
        } catch (JSException e) {
            // A JSException is logged and not rethrown. The instance is still built, with
            // initialized false and nativePointer zero.
            AppLogger.logException("JSEngine", e);
            initialized.set(false);
        } finally {
            // Runs on every path. Exceptions other than JSException still leave the constructor
            // after this assignment.
            nativePointer = pointer;
        }
    }

    /**
     * Performs checks of JS engine state
     *
     * @throws JSException if the engine is not initialized
     */
    public final void checkInitialized() throws JSException {
        // Call this before handing nativePointer to any native method.
        if (!initialized.get()) {
            throw new JSException("JSEngine is not initialized");
        }
    }

    /**
     * Initializes the JS engine
     */
    public static native void nativeInitialize();

    /**
     * The native constructor of the JS engine
     */
    public final native long nativeConstructor(AssetManager assetManager,
                                               AudioHandler audioHandler,
                                               ConsoleHandler consoleHandler,
                                               DeviceStatisticsHandler deviceStatisticsHandler,
                                               DocumentHandler documentHandler,
                                               ExchangeConnSvcHandler exchangeConnSvcHandler,
                                               HttpHandler httpHandler,
                                               LocalStoreSvcHandler localStoreSvcHandler,
                                               NavigatorHandler navigatorHandler,
                                               NotificationSvcHandler notificationSvcHandler,
                                               RTCPeerConnectionHandler rtcPeerConnectionHandler,
                                               WebSocketHandler webSocketHandler) throws JSException;

    /**
     * The native destructor of JS engine
     */
    public final native void nativeDestructor(long nativePointer);

    /**
     * Calls given JS routine with arguments and callback functions
     *
     * @param function  JavaScript function to call
     * @param args      arguments
     * @param callbacks callbacks
     * @return String result of the evaluation
     * @throws JSException on evaluation error
     */
    public final native String nativeCallJavascript(long nativePointer, String function, String[] args, JSCallback[] callbacks) throws JSException;

    /**
     * Calls given JS routine which returns <code>Promise</code> object, calls {@link JSDeferred#resolve(String)} or
     * {@link JSDeferred#reject(String)} when promise is fulfilled or rejected, respectively.
     *
     * @param function  JavaScript function to call
     * @param args      arguments
     * @param callbacks callbacks
     * @throws JSException on evaluation error
     */
    public final native void nativeCallJavascriptWithPromise(long nativePointer, String function, String[] args, JSCallback[] callbacks) throws JSException;

    /**
     * Includes the source code into JS context
     *
     * @param resourcePath path to a JS file
     * @throws JSException on evaluation error
     */
    public final native void nativeIncludeJavascript(long nativePointer, String resourcePath) throws JSException;

    /**
     * Queries the value of a JS property
     *
     * @param name property name
     * @return property value
     * @throws JSException on evaluation error
     */
    public final native String nativeGetProperty(long nativePointer, String name) throws JSException;

    /**
     * Assigns a value to a JS property
     *
     * @param name  property name
     * @param value property value according to its type
     * @throws JSException on evaluation error
     */
    public final native void nativeSetProperty(long nativePointer, String name, String value) throws JSException;

    /**
     * Subscribes to JS event
     *
     * @param eventName event name
     * @param callback  callback
     * @return subscription id
     * @throws JSException on evaluation error
     */
    public final native long nativeSubscribe(long nativePointer, String eventName, JSCallback callback) throws JSException;
}
