/*
 * Restarts the application manager after this app's own package has been replaced, unless the
 * session is set to auto login. Each broadcast takes the ApplicationManager and session store from
 * the application's component, logs the intent, filters it, and then calls onStart with flags
 * marking the start as an update.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.service.ApplicationManager

class AppUpdateReceiver : BroadcastReceiver() {
	
	lateinit var applicationManager: ApplicationManager
	
	lateinit var sessionStore: TenantSettings
	
	override fun onReceive(context: Context, intent: Intent) {
        val applicationContext = context.getApplicationContext()
        // Any application object other than CircuitApplication ends the receive with a
        // ClassCastException naming both types.
        val application = applicationContext as? CircuitApplication
            ?: throw ClassCastException("Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${applicationContext?.javaClass?.canonicalName}")
        val applicationComponent = application.appComponent

		applicationManager = applicationComponent.getApplicationManager()
		sessionStore = applicationComponent.sessionStore()
		
        AppLogger.info(TAG, "onReceive: ${intent}")
		
		// Any other action returns before the auto-login check is reached, and an update with
		// isAutoLogin set starts nothing.
		when {
            Intent.ACTION_MY_PACKAGE_REPLACED != intent.action -> return
			
            sessionStore.isAutoLogin -> return
		}
		
		// Start the ApplicationManager, flagging that the app was updated
        val args = Bundle(2).apply {
            putBoolean("app_was_updated_extra", true)
			putBoolean("is_app_sleep", true)
		}
		
        applicationManager.onStart(args)
	}
	
	companion object {
        private const val TAG = "AppUpdateReceiver"
	}
}
