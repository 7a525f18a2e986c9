package unnamed

/**
 * Action that ignores the emitted boolean value.
 */
object IgnoreBooleanAction : Callback<Any?> {

    /**
     * Accepts any value, not only booleans, and has no effect.
     */
    override fun call(t: Any?) {
        // empty implementation
    }

}
