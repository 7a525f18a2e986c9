package unnamed

/** Pair of two boolean flags. */
class BooleanPair(first: Boolean, second: Boolean) : UiResult.Pair2<Boolean, Boolean>(first, second) {

    /**
     * Both flags are copied from data1 and data2 once, at construction.
     */
    val firstFlag: Boolean = data1
    val secondFlag: Boolean = data2
}
