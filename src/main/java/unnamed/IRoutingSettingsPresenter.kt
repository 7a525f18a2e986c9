package unnamed

/**
 * The routing settings presenter, as the incoming call routing and busy handling screens
 * drive it.
 */
internal interface IRoutingSettingsPresenter : RoutingOptionsDialog.RoutingListener {
    /**
     * Attaches the screen; [busyHandling] says whether it is the busy handling screen.
     */
    fun attachView(settingsView: RoutingSettingsView, busyHandling: Boolean)
    fun detachView()
}
