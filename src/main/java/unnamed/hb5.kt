/*
 * Defines an immutable set of elements indexed by b keys. Each element acts as a one-entry set of
 * itself, and EmptyHb5 is the empty set. plus merges two sets so that an element replaces any
 * earlier element with the same key.
 */
package unnamed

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
            if (this.key == key) EmptyHb5 else this

        public override fun plus(context: hb5): hb5 =
            if (context === EmptyHb5) {
                this
            } else {
                // Folds the right-hand elements into this one. Each element first removes its key
                // from the accumulator, then is combined with what remains, or stands alone if
                // nothing remains. Example: a1 + a2 with different keys gives CombinedContext(a1,
                // a2), and with the same key gives just a2.
                context.fold(this) { acc, element ->
                    val removed = acc.minusKey(element.key)
                    if (removed === EmptyHb5) {
                        element
                    } else {
                        CombinedContext(removed, element)
                    }
                }
            }
    }
}

internal object EmptyHb5 : hb5 {
    override fun <E : hb5.a> get(key: hb5.b<E>): E? = null
    override fun <R> fold(initial: R, operation: (R, hb5.a) -> R): R = initial
    /**
     * Adding anything to the empty set returns that thing unchanged, and folding the empty set
     * returns the initial value.
     */
    override fun plus(context: hb5): hb5 = context
    override fun minusKey(key: hb5.b<*>): hb5 = this
}
