/*
 * Integer range with step 1 whose emptiness, equality, hash and text all derive from the inherited
 * b and d.
 */
package unnamed

class IntegerRange(start: Int, endInclusive: Int) : md5(start, endInclusive, 1) {
        companion object {
                @JvmField
                val NONE: IntegerRange? = null

                @JvmField
                val EMPTY = IntegerRange(1, 0)
        }

        val start: Int?
                get() = b

        /**
         * All empty ranges are equal whatever their bounds, so 1..0 equals 5..2; otherwise b and d
         * must both match.
         */
        override fun equals(other: Any?): Boolean = other is IntegerRange && (isEmpty() && other.isEmpty() ||
                b == other.b && d == other.d)

        /**
         * Empty ranges all hash to -1 to agree with equals; for b=2 and d=5 the hash is 31*2+5=67.
         */
        override fun hashCode(): Int =
                if (isEmpty()) -1 else (31 * b + d)

        override fun isEmpty(): Boolean = b > d

        override fun toString(): String = "$b..$d"
}
