package com.torrovo.circuit.util

/**
 * Names used by the app's deep-link paths.
 */
object Paths {

    /**
     * The kind of call a conversation link asks for: none, a video call or an audio call.
     */
    enum class CallType { NONE, VIDEO, AUDIO }
}
