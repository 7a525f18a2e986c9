/*
 * Notified when an item, identified by a possibly null id, becomes enabled or disabled.
 */
package unnamed

interface ItemStateListener {

    fun onItemStateChanged(itemId: String?, enabled: Boolean)
}
