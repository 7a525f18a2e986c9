package unnamed

/**
 * Decides whether an item is accepted.
 *
 * @param <F> Item type
 */
abstract class FilterPredicate<F> {
    /**
     * Tests an item.
     *
     * @param item Subject of test.
     * @return True if the item is accepted. False, otherwise.
     */
    abstract fun accept(item: F): Boolean
}
