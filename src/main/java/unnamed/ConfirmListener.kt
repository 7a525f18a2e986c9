package unnamed

/** Told when the user confirms a message dialog with its button. */
interface ConfirmListener {
    fun onConfirm()
}
