package com.torrovo.circuit.util

/**
 * Kinds of link paths the app opens.
 */
object Paths {
    /**
     * How a conversation link asks to start a call. The feed reads the declaration order: NONE
     * first, then VIDEO.
     */
    enum class CallType {
        NONE,
        VIDEO,
        AUDIO
    }
}
