/*
 * Requests a users popup for an item and reports item selection.
 */
package unnamed

import com.torrovo.circuit.features.UsersPopupMode

interface UsersPopupCallback {
    fun onUsersPopupRequested(
        itemId: String,
        participantLimit: Int,
        popupMode: UsersPopupMode,
    )

    fun onItemSelected(itemId: String)
}
