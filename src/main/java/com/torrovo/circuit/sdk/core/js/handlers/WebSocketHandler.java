/*
 * Creates a client for a URL that supplies the cookie, proxy and user-agent strings to use.
 */
package com.torrovo.circuit.sdk.core.js.handlers;

import androidx.annotation.Keep;

@Keep
public interface WebSocketHandler {
    Client createClient(String url);

    @Keep
    interface Client {
        String getCookie();
        String getProxy();
        String getUserAgent();
    }
}
