/*
 * Presenter contract for telephony settings: view attach and detach, teardown, and one handler per
 * settings click.
 */
package unnamed

interface CallForwardingPresenter3 : PositionSelectionListener {

    fun detachView()

    fun onAlternativeNumberClicked()

    fun attachView(router: TelephonySettingsView)

    fun destroy()

    fun onCallForwardingClicked()

    fun onCallForwardingTurnedOff()

    fun onBusyHandlingClicked()

    fun onIncomingCallRoutingClicked()
}
