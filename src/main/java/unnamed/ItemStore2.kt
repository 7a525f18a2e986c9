/*
 * Contract to save and load item lists per url, with a shared DEFAULT implementation.
 */
package unnamed

interface ItemStore2 {
    fun saveItems(url: zm5?, items: List<qm5>?)
    fun loadItems(url: zm5?): List<qm5>

    companion object {
        @JvmField
        val DEFAULT: ItemStore2 = DefaultItemStore()
    }
}
