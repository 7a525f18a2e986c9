/*
 * Holds the display data for one contact phone row; presenceState is the only mutable field, so
 * presence can change without copying the row.
 */
package unnamed

import net.mirivio.protobuf.user.PresenceState

data class ContactPhoneItem(
    val isFirstItem: Boolean,
    val circuitUserId: String?,
    val exchangeUserId: String?,
    val isExchange: Boolean,
    val initials: String?,
    val name: String?,
    val phone: String?,
    val phoneLabel: String?,
    val photoUri: String?,
    val avatarColor: String?,
    var presenceState: PresenceState?
)
