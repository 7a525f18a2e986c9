package unnamed

/**
 * Channel whose buffer is reported as always empty and always full.
 */
open class AlwaysTrueBufferChannel<E>(
    onUndeliveredElement: ParamFunction<in E, na5>?
) : BufferChannel<E>(onUndeliveredElement) {
    /**
     * These values are final and constant, so subclasses cannot report a real buffer state.
     */
    final override val isBufferAlwaysEmpty: Boolean get() = true
    final override val isBufferEmpty: Boolean get() = true
    final override val isBufferAlwaysFull: Boolean get() = true
    final override val isBufferFull: Boolean get() = true
}
