package com.torrovo.circuit.util;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * The app's visibility to the user, as LiveData: FOREGROUND when the app's UI starts, ACTIVE
 * while it is resumed, PAUSED when it loses focus, BACKGROUND when no UI of the app is seen.
 */
public abstract class VisibilityStateData extends LiveData<VisibilityStateData.State> {

    public enum State {
        FOREGROUND,
        ACTIVE,
        PAUSED,
        BACKGROUND
    }

    protected VisibilityStateData() {
        super(State.BACKGROUND);
    }

    /** True while any UI of the app is started, focused or not. */
    public boolean isVisible() {
        State state = getValue();
        return state != null && state != State.BACKGROUND;
    }

    public boolean isAppVisible() {
        return isVisible();
    }

    public boolean isForeground() {
        return isVisible();
    }

    /** True while the app's UI is resumed and has the user's focus. */
    public boolean isActive() {
        return getValue() == State.ACTIVE;
    }

    public boolean isAppInFocus() {
        return isActive();
    }

    /** Observes without a lifecycle; the observer stays until it is removed. */
    public void addObserver(Observer<? super State> observer) {
        observeForever(observer);
    }

    public void addListener(Observer<? super State> observer) {
        observeForever(observer);
    }

    public void observe(Observer<? super State> observer) {
        observeForever(observer);
    }
}
