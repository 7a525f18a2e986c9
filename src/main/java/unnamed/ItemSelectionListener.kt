/*
 * Lets a list report a chosen contact item and ask whether one is selected.
 */
package unnamed

interface ItemSelectionListener {

    fun onItemSelected(item: MsContactInfoItem)

    fun isItemSelected(item: MsContactInfoItem): Boolean
}
