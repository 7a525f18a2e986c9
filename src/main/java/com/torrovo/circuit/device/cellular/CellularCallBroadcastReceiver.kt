/*
 * Turns system phone-state broadcasts into CellularCallState values and passes them to the call
 * listener held by the application's component. A broadcast is used only if it has extras and the
 * phone-state action. The listener is then looked up, the state string is mapped, and setCallState
 * is called.
 */
package com.torrovo.circuit.device.cellular

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.common.states.CellularCallState
import unnamed.AppComponent
import unnamed.CellularCallListener

class CellularCallBroadcastReceiver : BroadcastReceiver() {

    /**
     * Reassigned from the application component on every broadcast that passes the extras and
     * action checks, so it is unset until the first such broadcast.
     */
    lateinit var cellularCallManager: CellularCallListener

    override fun onReceive(context: Context, intent: Intent) {

        val extras = intent.extras ?: return

        if (TelephonyManager.ACTION_PHONE_STATE_CHANGED != intent.action) {
            return
        }

        val applicationContext = context.applicationContext
        // Throws ClassCastException naming both types if the application object is not a
        // CircuitApplication.
        val application = applicationContext as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type " + CircuitApplication::class.java.canonicalName +
                        ". Actual is " + applicationContext?.javaClass?.canonicalName
            )
        cellularCallManager = (application.appComponent as AppComponent).cellularCallManager()

        // A broadcast without a state extra is treated as idle.
        val stateStr = extras.getString(TelephonyManager.EXTRA_STATE)
            ?: TelephonyManager.EXTRA_STATE_IDLE

        // Offhook is reported as ANSWERED. Any other unrecognised string ends the call without
        // notifying the listener.
        val state: CellularCallState = when (stateStr) {
            TelephonyManager.EXTRA_STATE_IDLE -> CellularCallState.IDLE
            TelephonyManager.EXTRA_STATE_RINGING -> CellularCallState.RINGING
            TelephonyManager.EXTRA_STATE_OFFHOOK -> CellularCallState.ANSWERED
            else -> return
        }

        cellularCallManager.setCallState(state)
    }
}
