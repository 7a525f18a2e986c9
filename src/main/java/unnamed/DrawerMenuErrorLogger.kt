/*
 * Casts the value to Throwable? and logs it under the DrawerMenuFragment tag.
 */
package unnamed

object DrawerMenuErrorLogger : Callback<Any> {
    override fun call(e: Any?) {
        AppLogger.errorWithMessage("DrawerMenuFragment", e as Throwable?)
    }
}
