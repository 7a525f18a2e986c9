/*
 * Enumerates the call actions the swipe bar model distinguishes, from NONE to DISMISS_ACTION.
 */
package com.torrovo.circuit.ncm.swipebar.model

enum class SwipeBarCallAction {
    NONE,
    PULL_ACTION,
    JOIN_CONFERENCE_ACTION,
    JOIN_GROUP_ACTION,
    RETURN_TO_ACTIVE_CALL_ACTION,
    DISMISS_ACTION
}
