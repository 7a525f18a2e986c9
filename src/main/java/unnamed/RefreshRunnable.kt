/*
 * When run, dismisses the dialog only while it is added and attached to an activity.
 */
package unnamed

class RefreshRunnable(@JvmField val fragment: SnoozeNotificationsDialog) :
    java.lang.Runnable {
    override fun run() {
        if (!fragment.isAdded || fragment.activity == null) {
        } else fragment.dismiss()
    }
}
