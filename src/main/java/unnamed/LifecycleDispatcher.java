/*
 * Tracks a lifecycle state and fans start, stop and destroy events out to registered Components.
 * Listeners are held weakly, so registration alone doesn't keep them alive.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class LifecycleDispatcher implements ListenerLifecycle {

    public final Set<Component> listeners = Collections.newSetFromMap(new WeakHashMap<>());
    public boolean started;
    public boolean destroyed;

    @Override
    public void removeListener(Component listener) {
        listeners.remove(listener);
    }

    @Override
    public void addListener(Component listener) {
        listeners.add(listener);
        // A new listener is told the current state at once: destroyed wins over started, and a
        // listener added while not started gets onStop. Example: after onStart then onDestroy,
        // addListener calls onDestroy only.
        if (destroyed) {
            listener.onDestroy();
        } else if (started) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    public void onDestroy() {
        destroyed = true;
        for (Component listener : MainThread.getSnapshot(listeners)) {
            listener.onDestroy();
        }
    }

    public void onStart() {
        started = true;
        for (Component listener : MainThread.getSnapshot(listeners)) {
            listener.onStart();
        }
    }

    public void onStop() {
        started = false;
        for (Component listener : MainThread.getSnapshot(listeners)) {
            listener.onStop();
        }
    }
}
