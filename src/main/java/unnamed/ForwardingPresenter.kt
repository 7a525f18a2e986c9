package unnamed

import com.torrovo.circuit.ui.DescriptionSwitchCompat

/**
 * Presenter of the call forwarding settings screen. The screen starts it when shown, stops it when
 * hidden, and hands it the forwarding switch's changes.
 */
interface ForwardingPresenter : DescriptionSwitchCompat.SwitchListener {
    fun attachView(view: ForwardingView)

    /** Drops the pending loads and saves. */
    fun dispose()

    fun onForwardingChanged(options: Boolean)

    /** Loads the forwarding state again. */
    fun refresh()

    fun start() = refresh()

    fun stop() = dispose()

    override fun onSwitchChanged(checked: Boolean) = onForwardingChanged(checked)
}
