package unnamed

class UserIdHolder(userId: String) : UiResult.Data<String>(userId) {
    /**
     * Exposed to Java as a plain field, holding data as read at construction.
     */
    @JvmField
    val data = data
}
