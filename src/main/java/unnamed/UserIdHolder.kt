package unnamed

class UserIdHolder(userId: String) : UiResult.Data<String>(userId) {
    /**
     * Exposed to Java as a plain field, holding getData() as read at construction.
     */
    @JvmField
    val data = getData()
}
