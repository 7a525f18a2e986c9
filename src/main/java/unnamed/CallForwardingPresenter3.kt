package unnamed

/**
 * Also receives position selections through PositionSelectionListener.
 */
interface CallForwardingPresenter3 : PositionSelectionListener {

    fun start()

    fun stop()

    fun setRouter(router: SettingsView)

    fun load()

    fun refresh()

    fun cancel()

    fun retry()

    fun clear()
}
