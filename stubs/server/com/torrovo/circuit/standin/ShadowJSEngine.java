/*
 * Stand-in for the native part of JSEngine (libJSEngine and V8 with the SDK script, see README):
 * a Robolectric shadow registered in src/test/resources/robolectric.properties. Each native
 * method goes to a StandInEngine that answers from the shared in-memory server model.
 */
package com.torrovo.circuit.standin;

import android.content.res.AssetManager;

import com.torrovo.circuit.sdk.core.js.JSCallback;
import com.torrovo.circuit.sdk.core.js.JSEngine;
import com.torrovo.circuit.sdk.core.js.JSException;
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

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(JSEngine.class)
public class ShadowJSEngine {

    private static final Map<Long, StandInEngine> ENGINES = new ConcurrentHashMap<>();
    private static final AtomicLong POINTERS = new AtomicLong();

    /** The engine behind a native pointer. */
    public static StandInEngine engine(long nativePointer) throws JSException {
        StandInEngine engine = ENGINES.get(nativePointer);
        if (engine == null) {
            throw new JSException("No JS engine at " + nativePointer);
        }
        return engine;
    }

    /** The engines that exist now. */
    public static java.util.Collection<StandInEngine> engines() {
        return ENGINES.values();
    }

    /** Forgets the engines, as a new process starts without them (the test runner, after each test). */
    public static void forgetEngines() {
        ENGINES.clear();
    }

    @Implementation
    protected static void nativeInitialize() {
    }

    @Implementation
    protected long nativeConstructor(AssetManager assetManager, AudioHandler audioHandler, ConsoleHandler consoleHandler,
                                     DeviceStatisticsHandler deviceStatisticsHandler, DocumentHandler documentHandler,
                                     ExchangeConnSvcHandler exchangeConnSvcHandler, HttpHandler httpHandler,
                                     LocalStoreSvcHandler localStoreSvcHandler, NavigatorHandler navigatorHandler,
                                     NotificationSvcHandler notificationSvcHandler,
                                     RTCPeerConnectionHandler rtcPeerConnectionHandler, WebSocketHandler webSocketHandler) {
        long pointer = POINTERS.incrementAndGet();
        StandInEngine engine = new StandInEngine(StandIn.INSTANCE);
        engine.setWebSocketHandler(webSocketHandler);
        engine.setHttpHandler(httpHandler);
        engine.setExchangeConnSvcHandler(exchangeConnSvcHandler);
        ENGINES.put(pointer, engine);
        return pointer;
    }

    @Implementation
    protected void nativeDestructor(long nativePointer) {
        ENGINES.remove(nativePointer);
    }

    @Implementation
    protected String nativeCallJavascript(long nativePointer, String function, String[] args, JSCallback[] callbacks) throws JSException {
        return engine(nativePointer).call(function, args, callbacks);
    }

    @Implementation
    protected void nativeCallJavascriptWithPromise(long nativePointer, String function, String[] args, JSCallback[] callbacks) throws JSException {
        engine(nativePointer).callWithPromise(function, args, callbacks);
    }

    @Implementation
    protected void nativeIncludeJavascript(long nativePointer, String resourcePath) throws JSException {
        engine(nativePointer).getIncluded().add(resourcePath);
    }

    @Implementation
    protected String nativeGetProperty(long nativePointer, String name) throws JSException {
        String value = engine(nativePointer).getProperties().get(name);
        return value == null ? "undefined" : value;
    }

    @Implementation
    protected void nativeSetProperty(long nativePointer, String name, String value) throws JSException {
        engine(nativePointer).getProperties().put(name, value);
    }

    @Implementation
    protected long nativeSubscribe(long nativePointer, String eventName, JSCallback callback) throws JSException {
        return engine(nativePointer).subscribe(eventName, callback);
    }
}
