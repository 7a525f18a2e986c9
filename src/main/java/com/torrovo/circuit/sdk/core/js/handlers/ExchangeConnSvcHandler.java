package com.torrovo.circuit.sdk.core.js.handlers;

import androidx.annotation.Keep;

/**
 * Interface for converting Java Exchange connect service logic to JS
 */
@Keep
@SuppressWarnings({"SameParameterValue", "unused"})
public interface ExchangeConnSvcHandler {

    /**
     * Gets display name for a given id
     *
     * @param id of an object
     * @return object display name
     */
    String getDisplayName(final String id);

    /**
     * Searches for contacts
     *
     * @param exactMatch            boolean indicating whether to search for exact matches or not
     * @param maxContacts           max contacts
     * @param context               search context
     * @return result JSON string
     */
    String searchContacts(final String context, final boolean exactMatch, final int maxContacts);
}
