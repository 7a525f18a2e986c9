/*
 * Disables the helper and records whether the app is the default dialer. It then passes the answer
 * to a one-time callback, or deactivates the helper when none is set.
 */
package unnamed

class DefaultDialerRunnable(private val owner: DefaultDialerHelper) : Runnable {
    override fun run() {
        owner.enabled = false
        if (owner.isDefaultDialer()) {
            owner.preferenceStore.putBoolean("WAS_DEF_DIALER_BEFORE_REINSTALLING", true)
        }
        val callback = owner.resultCallback
        if (callback == null) {
            owner.deactivate(null)
        } else {
            callback(owner.isDefaultDialer())
            owner.resultCallback = null
        }
    }
}
