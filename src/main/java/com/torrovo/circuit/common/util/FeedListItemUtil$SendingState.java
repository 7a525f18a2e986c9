package com.torrovo.circuit.common.util;

/**
 * States of sending a feed list item; declaration order sets each ordinal().
 */
public enum FeedListItemUtil$SendingState {
    SENDING,
    COMPLETE,
    FAILED
}
