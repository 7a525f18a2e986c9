/*
 * Navigation entry points that open each telephony and call forwarding settings screen.
 */
package unnamed

interface TelephonySettingsRouter {
    fun openIncomingCallRoutingSettings()

    fun openAlternativeNumberSettings()

    fun openForwardingNumberSearch()

    fun openBusySettings()

    fun openCallForwardingSettings()
}
