package unnamed

/**
 * All variants are abstract, so concrete results subclass them. Callers match on these base types
 * with is checks, as with UiResult.Data<*>.
 */
sealed class UiResult {

    /**
     * container without any data
     */
    abstract class Empty : UiResult()

    /**
     * container for any single set of data
     */
    abstract class Data<T>(val data: T) : UiResult()

    /**
     * container for any pair of data
     */
    abstract class Pair2<T, U>(val data1: T, val data2: U) : UiResult()

    /**
     * container for any triplet of data
     */
    abstract class Triple<T, U, V>(val data1: T, val data2: U, val data3: V) : UiResult()

    /**
     * container for any quadruplet of data
     */
    abstract class Quadruple<T, U, V, W>(val first: T, val second: U, val third: V, val fourth: W) : UiResult()
}
