package com.torrovo.circuit.sdk.core.js.handlers;

import androidx.annotation.Keep;

/**
 * Interface for converting Java document handlers to JS
 */
@Keep
public interface DocumentHandler {
    /**
     * Creates a new document {@link Element}
     *
     * @return document element
     */
    Element createElement();

    /**
     * Kept because instances are handed to the JS layer through createElement. Inner HTML and text
     * content cross the bridge as plain strings.
     */
    @Keep
    interface Element {
        /**
         * Sets inner HTML of the element
         *
         * @param innerHtml HTML string
         */
        void setInnerHtml(String innerHtml);

        /**
         * Gets current inner HTML of the element
         *
         * @return HTML string
         */
        String getInnerHtml();

        /**
         * Gets current text content
         *
         * @return text content
         */
        String getTextContent();
    }
}
