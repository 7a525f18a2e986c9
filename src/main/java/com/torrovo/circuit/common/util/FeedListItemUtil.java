package com.torrovo.circuit.common.util;

/**
 * Feed list item data: the sending state of an item.
 */
public final class FeedListItemUtil {
    private FeedListItemUtil() {
    }

    /**
     * States of sending a feed list item; declaration order sets each ordinal().
     */
    public enum SendingState {
        SENDING,
        COMPLETE,
        FAILED
    }
}
