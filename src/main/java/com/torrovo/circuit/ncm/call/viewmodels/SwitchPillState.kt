/*
 * Actions the switch pill can offer, chosen from the active video state.
 */
package com.torrovo.circuit.ncm.call.viewmodels

enum class SwitchPillState {
    SWITCH_TO_DEFAULT_VIEW,
    SWITCH_TO_WHITEBOARD,
    SWITCH_TO_SCREENSHARE,
    SWITCH_TO_REMOTE_VIDEO
}
