/*
 * Keeps event-bus subscriptions, grouped by event class, each mapping a subscriber to the Executor
 * it should run on. subscribe uses the executor given to the constructor, while subscribeOn takes
 * one per call and does the actual registration.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class EventBus2 implements EventPublisher, EventRegistry {
    public final Executor defaultExecutor;
    public Queue<Event<?>> pendingEvents;
    /**
     * The outer map is a plain HashMap, and it is written only inside the synchronized
     * subscribeOn. Each inner per-class map is a ConcurrentHashMap.
     */
    public final Map<Class<?>, ConcurrentHashMap<Subscribable<Object>, Executor>> subscribers;

    public EventBus2(Executor executor) {
        HashMap hashMap = new HashMap();
        this.subscribers = hashMap;
        this.pendingEvents = new ArrayDeque();
        this.defaultExecutor = executor;
    }

    @Override // unnamed.EventRegistry
    public <T> void subscribe(Class<T> cls, Subscribable<? super T> subscribable) {
        subscribeOn(cls, this.defaultExecutor, subscribable);
    }

    @Override // unnamed.EventRegistry
    public synchronized <T> void subscribeOn(Class<T> cls, Executor executor, Subscribable<? super T> subscribable) {
        // Null class, subscriber or executor is rejected with a NullPointerException before any
        // map is touched.
        Objects.requireNonNull(cls);
        Objects.requireNonNull(subscribable);
        Objects.requireNonNull(executor);
        // The per-class map is created on the first subscription for that class.
        if (!this.subscribers.containsKey(cls)) {
            this.subscribers.put(cls, new ConcurrentHashMap<>());
        }
        // Subscribing the same subscriber twice for one class replaces its executor instead of
        // adding a second entry.
        this.subscribers.get(cls).put(subscribable, executor);
    }
}
