package com.torrovo.circuit.sdk.core.js;

import androidx.annotation.Keep;

/**
 * Interface for Java promise objects that can be passed to JS and resolved/rejected in JS promise
 */
@Keep
@SuppressWarnings("unused")
public interface JSDeferred {
    /**
     * Reject the promise in JS, optional rejection reason can be provided
     *
     * @param reason rejection reason
     */
    void reject(String reason);

    /**
     * Resolve the promise in JS, optional promise result can be provided
     *
     * @param result promise result
     */
    void resolve(String result);
}
