package com.torrovo.circuit.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.torrovo.circuit.activities.CircuitApplication
import unnamed.AppActions
import unnamed.AppLogger

/**
 * Receives [AppActions.START_APP_MANAGER] from the phone-call notification (CallRouter): starts the
 * application manager with the intent's extras (the start flag, and the phone number when the
 * notification itself was tapped).
 */
class StartAppManagerReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        AppLogger.info(TAG, "onReceive: $intent")
        if (AppActions.START_APP_MANAGER != intent.action ||
            !intent.getBooleanExtra("start_application_manager", false)
        ) {
            return
        }
        val application = context.applicationContext as CircuitApplication
        application.appComponent.getApplicationManager().onStart(intent.extras ?: Bundle())
    }

    companion object {
        private const val TAG = "StartAppManagerReceiver"
    }
}
