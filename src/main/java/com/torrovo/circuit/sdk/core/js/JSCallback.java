package com.torrovo.circuit.sdk.core.js;

import androidx.annotation.Keep;

/**
 * Interface for Java callbacks that can be passed to JS
 */
@Keep
@SuppressWarnings("unused")
public interface JSCallback {

    /**
     * Callback method wrapper
     *
     * @param args arguments
     */
    void invoke(String[] args);
}
