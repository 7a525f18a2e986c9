package unnamed

/**
 * There are no default bodies, so implementers must provide all five handlers.
 */
interface ScreenCallbacks {
    fun onClose()

    fun onAction()

    fun onSave()

    fun onCancel()

    fun onReset()
}
