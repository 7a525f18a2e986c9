/*
 * Declares what a selectable conversation item exposes: ids, position and selection flag.
 */
package unnamed

interface ConversationItemState {
    fun getItemId(): String

    fun getItemIds(): List<String?>?

    fun getPosition(): Int

    var isItemSelected: Boolean
}
