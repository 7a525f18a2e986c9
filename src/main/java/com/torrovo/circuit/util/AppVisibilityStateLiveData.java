package com.torrovo.circuit.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Follows the lifecycle of the whole process (ProcessLifecycleOwner): start, resume, pause and
 * stop of the app's UI become FOREGROUND, ACTIVE, PAUSED and BACKGROUND.
 */
public class AppVisibilityStateLiveData extends VisibilityStateData implements LifecycleEventObserver {

    public AppVisibilityStateLiveData() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> ProcessLifecycleOwner.get().getLifecycle().addObserver(this));
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_START:
                setValue(State.FOREGROUND);
                break;
            case ON_RESUME:
                setValue(State.ACTIVE);
                break;
            case ON_PAUSE:
                setValue(State.PAUSED);
                break;
            case ON_STOP:
                setValue(State.BACKGROUND);
                break;
            default:
                break;
        }
    }
}
