package com.torrovo.circuit.util;

/**
 * Kinds of spans in message text.
 */
public final class Spans {
    private Spans() {
    }

    /**
     * Span categories; reordering entries changes each entry's ordinal.
     */
    public enum SpanClass
    {
        RICH_TEXT_HIGHLIGHT, MENTION, UNKNOWN
    }
}
