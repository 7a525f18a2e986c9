/*
 * Callback pair reporting a contact selected (id, label, avatar) or removed by user id.
 */
package unnamed

import com.torrovo.circuit.Avatar

interface BreakoutRouter {
    fun onContactSelected(entryId: String, label: String, avatar: Avatar)
    fun onContactRemoved(selectedUserId: String)
}
