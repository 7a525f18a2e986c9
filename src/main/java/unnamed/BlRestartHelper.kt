package unnamed

import android.app.Activity

/**
 * Switches the JS engine (the "BL") between guest and regular mode by restarting it, and sends the
 * user back to the regular app after a guest meeting.
 */
interface BlRestartHelper {

    /** Back to the regular app: restarts into regular mode if needed, then opens the main screen. */
    fun backToCircuit(activity: Activity, callback: (() -> Unit)? = null)

    /** Restarts into guest mode unless the engine is in it; the callback runs in either case. */
    fun restartBlToGuestIfNeeded(callback: (() -> Unit)? = null)

    /** Restarts into regular mode if the engine is in guest mode; [callback] runs on the main thread. */
    fun restartBlToRegularIfNeeded(activity: Activity, shouldStartMainActivityIfSuccess: Boolean, callback: (() -> Unit)? = null)
}

/** A regular screen starting: an engine left in guest mode by a guest meeting goes back to regular mode. */
fun BlRestartHelper.restartIfNeeded(activity: Activity, onRestart: (() -> Unit)?) =
    restartBlToRegularIfNeeded(activity, false, onRestart)

/** A guest call screen starting: the engine must be in guest mode for it. */
fun BlRestartHelper.startRestartTimer() = restartBlToGuestIfNeeded(null)
