package unnamed

class UserIdHolder(userId: String) : UiResult.Data<String>(userId) {
    /**
     * Exposed to Java as a plain field: the user id given at construction.
     */
    @JvmField
    val userId: String = userId
}
