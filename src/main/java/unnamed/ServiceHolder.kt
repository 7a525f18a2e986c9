package unnamed

/**
 * Global mutable slot for an AppComponent3. It stays null until assigned.
 */
object ServiceHolder {
    @JvmField
    var service: AppComponent3? = null
}
