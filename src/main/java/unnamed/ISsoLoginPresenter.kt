package unnamed

/** The SSO screen's presenter, as the screen and its login page's handler drive it. */
interface ISsoLoginPresenter {
    /** The login page came back to the server's root with a session: connects to [datacenter]. */
    fun connectToDatacenter(datacenter: String, schedulers: SchedulerProvider)

    /** The screen stopped: what still runs for it is dropped. */
    fun stop()
}
