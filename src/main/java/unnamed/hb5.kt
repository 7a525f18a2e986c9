package unnamed

import kotlin.coroutines.EmptyCoroutineContext

/**
 * A context keyed by b. Each element a is itself a one-entry context that answers only for its own
 * key.
 */
public interface hb5  {
    public operator fun <E : a> get(key: b<E>): E?

    public fun <R> fold(initial: R, operation: (R, a) -> R): R

    public operator fun plus(context: hb5): hb5

    public fun minusKey(key: b<*>): hb5

    public interface b<E : a>

    public interface a : hb5 {

        public val key: b<*>

        @Suppress("UNCHECKED_CAST")
        public override operator fun <E : a> get(key: b<E>): E? =
            if (this.key == key) this as E else null

        public override fun <R> fold(initial: R, operation: (R, a) -> R): R =
            operation(initial, this)

        public override fun minusKey(key: b<*>): hb5 =
            if (this.key == key) EmptyCoroutineContext else this

        /**
         * The right-hand side wins on a shared key. If x and y both have key K, then x + y gives
         * y.
         */
        public override fun plus(context: hb5): hb5 =
            if (context === EmptyCoroutineContext) {
                this
            } else {
                context.fold(this) { acc, element ->
                    val removed = acc.minusKey(element.key)
                    // When nothing is left, the element stands alone with no CombinedContext
                    // wrapper.
                    if (removed === EmptyCoroutineContext) {
                        element
                    } else {
                        CombinedContext(removed, element)
                    }
                }
            }
    }
}
