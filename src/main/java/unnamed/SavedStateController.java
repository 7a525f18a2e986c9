/*
 * Ties a SavedStateRegistry to its owner's lifecycle. performRestore must run exactly once, while
 * the lifecycle is still INITIALIZED. It hands a Recreator and a registry-bound object to the
 * lifecycle, loads the registry's stored bundle and marks it restored. performSave writes the
 * restored bundle plus every registered component's current state, nested under one key.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry$1;

import java.util.Map;
import java.util.Objects;

public final class SavedStateController {
    public final SavedStateRegistryOwner owner;
    public final SavedStateRegistry registry;

    public SavedStateController(SavedStateRegistryOwner savedStateRegistryOwner) {
        this.owner = savedStateRegistryOwner;
        this.registry = new SavedStateRegistry();
    }

    public void performRestore(Bundle savedState) {
        final Lifecycle lifecycle = this.owner.getLifecycle();
        LifecycleRegistry lifecycleRegistry = (LifecycleRegistry) lifecycle;
        // Any other lifecycle state skips everything and throws the "Restarter must be created"
        // error at the end.
        if (lifecycleRegistry.mState == Lifecycle.State.INITIALIZED) {
            lifecycle.a(new Recreator(this.owner));
            final SavedStateRegistry registry = this.registry;
            // A second restore throws. mRestored is set only after the registry-bound object has
            // been handed to the lifecycle.
            if (!registry.mRestored) {
                // A null savedState leaves mRestoredState unchanged, but the registry is still
                // marked restored.
                if (savedState != null) {
                    registry.mRestoredState = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
                }
                lifecycle.a(new SavedStateRegistry$1(registry));
                registry.mRestored = true;
                return;
            }
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
    }

    public void performSave(Bundle bundle) {
        SavedStateRegistry registry = this.registry;
        Objects.requireNonNull(registry);
        Bundle bundle2 = new Bundle();
        Bundle bundle3 = registry.mRestoredState;
        // The restored bundle is copied first, then each component's bundle is put under its own
        // key. A component therefore overwrites a restored entry with the same key, while other
        // restored keys are kept.
        if (bundle3 != null) {
            bundle2.putAll(bundle3);
        }
        SafeIterableMap.IteratorWithAdditions iterator = registry.mComponents.iteratorWithAdditions();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            bundle2.putBundle((String) entry.getKey(), ((SavedStateRegistry.SavedStateProvider) entry.getValue()).saveState());
        }
        // The key matches the one performRestore reads, so a bundle saved here restores on the
        // next performRestore.
        bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle2);
    }
}
