/*
 * Holds one mutable visibility flag per profile menu action, all hidden by default; as a data
 * class it supports copy and value equality.
 */
package unnamed

data class UserProfileMenuState(
    var startConversationVisible: Boolean = false,
    var addToFavoritesVisible: Boolean = false,
    var removeFromFavoritesVisible: Boolean = false,
    var archiveConversationVisible: Boolean = false,
    var unarchiveConversationVisible: Boolean = false,

    // Call
    var audioCallVisible: Boolean = false,
    var videoCallVisible: Boolean = false,

    var addParticipantVisible: Boolean = false,
    var showFilesVisible: Boolean = false,
    var showLabelsVisible: Boolean = false
)
