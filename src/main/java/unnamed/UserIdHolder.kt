package unnamed

/**
 * A user's id handed over the event bus (a mention click); the id is the holder's data.
 */
class UserIdHolder(userId: String) : UiResult.Data<String>(userId)
