/*
 * Item that can be selected or deselected and is identified by a string id.
 */
package unnamed

interface SelectableItem {
    fun isSelected(): Boolean
    fun setSelected(selected: Boolean)
    fun getItemId() : String
}
