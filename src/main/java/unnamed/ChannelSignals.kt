/*
 * Holds six named signal constants, each an AngleBracketWrapper built from its own name; @JvmField
 * exposes them to Java as static fields.
 */
package unnamed

object ChannelSignals {
    @JvmField val EMPTY = AngleBracketWrapper("EMPTY")

    @JvmField val OFFER_SUCCESS = AngleBracketWrapper("OFFER_SUCCESS")

    @JvmField val OFFER_FAILED = AngleBracketWrapper("OFFER_FAILED")

    @JvmField val POLL_FAILED = AngleBracketWrapper("POLL_FAILED")

    @JvmField val ENQUEUE_FAILED = AngleBracketWrapper("ENQUEUE_FAILED")

    @JvmField val ON_CLOSE_HANDLER_INVOKED = AngleBracketWrapper("ON_CLOSE_HANDLER_INVOKED")
}
