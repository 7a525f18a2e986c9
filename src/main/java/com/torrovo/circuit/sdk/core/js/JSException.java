package com.torrovo.circuit.sdk.core.js;

/**
 * Error raised by the JS engine: a failed evaluation, a rejected call or an engine that is not
 * initialized. The message carries the JS error text.
 */
public class JSException extends Exception {

    public JSException(String message) {
        super(message);
    }
}
