package com.torrovo.circuit.sdk.core.js.handlers;

import androidx.annotation.Keep;

/**
 * Interface for converting Java notification handling logic to JS
 */
@Keep
@SuppressWarnings({"SameParameterValue", "unused"})
public interface NotificationSvcHandler {
    /**
     * Shows notification on the native layer
     *
     * @param parameters notification parameters as JSON
     */
    void show(String parameters);

    /**
     * Dismisses previously shown notification by its tag
     *
     * @param tag notification tag
     */
    void dismiss(String tag);

    /**
     * @return boolean indicating whether the app is in focus  or not
     */
    boolean isAppInFocus();
}
