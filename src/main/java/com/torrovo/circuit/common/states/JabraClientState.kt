/*
 * Call actions a client can trigger, such as toggling mute or video.
 */
package com.torrovo.circuit.common.states

enum class JabraClientState { TOGGLE_MUTED_CALL, TOGGLE_VIDEO_CALL, PULL_REMOTE_CALL, JOIN_CONFERENCE_CALL, START_AUDIO_CALL }
