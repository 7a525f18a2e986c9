package unnamed

/**
 * Interface to get display title and id of the item.
 */
interface TitledItem {

    /**
     * Text shown for the item.
     */
    fun getTitle(): String

    /**
     * Identifier of the item.
     */
    fun getLabelId(): String
}
