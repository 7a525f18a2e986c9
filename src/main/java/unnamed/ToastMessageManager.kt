package unnamed

/** Shows a short message (a string resource) to the user as a toast. */
interface ToastMessageManager {
    fun showToast(messageId: Int, isLongTime: Boolean)
}
