package unnamed

/**
 * Every entry defaults to hidden, and the fields are var so callers can toggle visibility in
 * place.
 */
data class UserProfileMenuState(
    var isStartConversationVisible: Boolean = false,
    var isAddToFavoritesVisible: Boolean = false,
    var isRemoveFromFavoritesVisible: Boolean = false,
    var isArchiveConversationVisible: Boolean = false,
    var isUnarchiveConversationVisible: Boolean = false,

    // Call
    var isAudioCallVisible: Boolean = false,
    var isVideoCallVisible: Boolean = false,

    var isAddParticipantVisible: Boolean = false,
    var isShowFilesVisible: Boolean = false,
    var isShowLabelsVisible: Boolean = false
)
