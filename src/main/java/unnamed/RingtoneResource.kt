package unnamed

/** Whether this sound resource is one of the ringtones the user can choose. */
val Int.isRingtoneResource: Boolean
    get() = ConversationUtils.isRingtoneResource(this)
