/*
 * The stand-in for the JS engine, the SDK script and the server (see README): the one server
 * model that all engine instances (and the loopback HTTP server) share.
 */
package com.torrovo.circuit.standin

object StandIn {
    @Volatile
    private var current: ServerModel? = null

    /** The server's state; read from the data file on first use. */
    val model: ServerModel
        get() = current ?: synchronized(this) { current ?: ServerModel.load().also { current = it } }

    /** Starts over from the data file (tests call it between runs). */
    @JvmStatic
    fun reset() {
        synchronized(this) { current = null }
    }
}
