/*
 * Stand-in for the native side of the app's HTTP handler (see README): the SDK's HTTP requests go
 * through HttpHandler's clients, which answer through GetClient.ResponseObserver's native calls
 * into the engine. A Robolectric shadow (registered in src/test/resources/robolectric.properties)
 * hands each answer to the engine stand-in that waits for it (StandInEngine.renewSession).
 */
package com.torrovo.circuit.standin;

import com.torrovo.circuit.sdk.core.js.handlers.HttpHandler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

@Implements(HttpHandler.GetClient.ResponseObserver.class)
public class ShadowHttpResponseObserver {

    private static final Map<Long, CompletableFuture<Integer>> PENDING = new ConcurrentHashMap<>();
    private static final AtomicLong OBSERVERS = new AtomicLong();

    /** A new observer handle for a request whose answer the engine waits for. */
    public static long expect() {
        long observer = OBSERVERS.incrementAndGet();
        PENDING.put(observer, new CompletableFuture<>());
        return observer;
    }

    /** The answer's HTTP status (a negative code when the app could not send it), or null after 30 s. */
    public static Integer await(long observer) {
        try {
            return PENDING.get(observer).get(30, TimeUnit.SECONDS);
        } catch (Exception e) {
            return null;
        } finally {
            PENDING.remove(observer);
        }
    }

    private static void answer(long observer, int responseCode) {
        CompletableFuture<Integer> pending = PENDING.get(observer);
        if (pending != null) {
            pending.complete(responseCode);
        }
    }

    @Implementation
    protected void nativeOnSuccess(long nativeObserver, int responseCode, String response) {
        answer(nativeObserver, responseCode);
    }

    @Implementation
    protected void nativeOnFailure(long nativeObserver, int responseCode, String response) {
        answer(nativeObserver, responseCode);
    }
}
