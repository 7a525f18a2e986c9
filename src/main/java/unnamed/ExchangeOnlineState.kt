package unnamed

/**
 * What the settings screen's Exchange Online switch shows while the sign-in to Exchange runs or
 * after it failed: [Toggled] carries the state the switch is set to.
 */
sealed class ExchangeOnlineState {
    class Toggled(val enabled: Boolean) : ExchangeOnlineState()
}
