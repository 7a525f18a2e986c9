/*
 * Starts keep-alive work for push messaging each time start is called. Auto-login sessions and
 * guest mode skip everything. When the tutorial flag is unset, it enqueues two unique periodic
 * WorkManager jobs and returns. Otherwise it builds an Intent for FCMHeartBeatForegroundService
 * from a ServiceIntentBuilder and starts that service.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.ExistingPeriodicWorkPolicy
import com.torrovo.circuit.service.LocalStoreManager
import com.torrovo.circuit.service.fcm.service.FCMHeartBeatForegroundService
import com.torrovo.circuit.service.fcm.workmanager.FcmWorkManager

class FcmManager(
		@JvmField val context: Context,
		@JvmField val sessionStore: TenantSettings,
		@JvmField val localStoreManager: LocalStoreManager,
		@JvmField val fcmWorkManager: FcmWorkManager,
		@JvmField val appModeTracker: AppModeTracker
) {
	fun start() {
		AppLogger.info("FcmManager", "start")
		if(sessionStore.isAutoLogin() || appModeTracker.isGuest) {
			AppLogger.info("FcmManager", "shouldn't start")
			return
		}

		if(!localStoreManager.isTutorialShown) {
			AppLogger.info("FcmWorkManager", "start")
			// REPLACE cancels existing work under the same unique name, so repeated start calls
			// leave one job per name.
			val policy = ExistingPeriodicWorkPolicy.REPLACE
			fcmWorkManager.workManager().enqueueUniquePeriodicWork("FCM_HEARTBEAT_WORK_NAME", policy, fcmWorkManager.heartBeatRequest)
			fcmWorkManager.workManager().enqueueUniquePeriodicWork("FCM_NETWORK_WORK_NAME", policy, fcmWorkManager.networkRequest)
			return
		}

		AppLogger.info("FCMHeartBeatForegroundService", "Start FCM Service")
		try {
			// configure sets only the context, so commandId keeps whatever ServiceIntentBuilder
			// starts with.
			val configure: (ServiceIntentBuilder) -> Unit = { it.context = context }
			val params = ServiceIntentBuilder()
			configure(params)
			val serviceContext = requireNotNull(params.context)
			val commandId = params.commandId
			val intent = Intent(serviceContext, FCMHeartBeatForegroundService::class.java)
			if(commandId != -1) {
				intent.putExtra("Command_Id", commandId)
			}
			// From Android O, apps in the background must use startForegroundService, and the
			// service then has to call startForeground soon after.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				context.startForegroundService(intent)
			} else {
				context.startService(intent)
			}
		} catch(e: IllegalStateException) {
			// The platform throws IllegalStateException when it refuses a service start. The error
			// is logged and start returns normally.
			AppLogger.error("FCMHeartBeatForegroundService",
					"FCMHeartBeatForegroundService can't be started, because app is current in background: " + ConversationUtils.getStackTrace(e))
		}
	}
}
