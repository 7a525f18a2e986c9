/*
 * Schedules a persisted JobScheduler job and decides when to post a server-down system
 * notification. The only state shared between the methods is a start time kept in the preferences,
 * where zero means nothing is being timed. scheduleJob records that time,
 * showServerDownNotification posts only once five minutes have passed since it, and
 * onJobSuccessful zeroes it and cancels the job.
 */
package unnamed

import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import com.torrovo.circuit.common.notification.NotificationType
import com.torrovo.circuit.main.MainActivity

class FcmJobSchedulerImpl(val context: Context, val cnsDeviceIdStore: CnsDeviceIdStore,
                               val sessionStore: TenantSettings, val notificationPresenter: NotificationHelperBase)
    : FcmJobScheduler {

    override fun scheduleJob(jobId: Int, scheduledTime: Long, schedulerService: ComponentName) {
        AppLogger.info("FirebaseJobScheduler", "scheduleJob: jobId = " + jobId + ", scheduledTime = " + scheduledTime)

        // Without auto login the notification check runs right away, but it still posts only if
        // the five-minute window has already elapsed.
        if (!sessionStore.isAutoLogin) {
            showServerDownNotification()
        }

        // Retries back off exponentially from 30 s. The job waits at least scheduledTime ms and
        // runs by 300000 ms (5 min) at the latest, and setPersisted keeps it across reboots.
        val jobInfo: JobInfo = JobInfo.Builder(jobId, schedulerService)
                .setBackoffCriteria(30000L, JobInfo.BACKOFF_POLICY_EXPONENTIAL)
                .setMinimumLatency(scheduledTime)
                .setPersisted(true)
                .setOverrideDeadline(300000L)
                .build()

        // Only the first call after a reset records the start, so repeated scheduling does not
        // move the five-minute window.
        if ((cnsDeviceIdStore as CnsDeviceIdStoreImpl).preferences.getLong("fcm_start_notification_time_key") == 0L) {
            cnsDeviceIdStore.preferences.putLong("fcm_start_notification_time_key", System.currentTimeMillis())
        }

        // A service of an unexpected type is reported as a ClassCastException
        val systemService = context.getSystemService(Context.JOB_SCHEDULER_SERVICE)
        // A null service leaves jobScheduler null, so the !! below throws a NullPointerException.
        val jobScheduler = if (systemService != null) {
            systemService as? JobScheduler
                    ?: throw ClassCastException("Expected value type " + JobScheduler::class.java + ". Actual is " + systemService)
        } else {
            null
        }
        jobScheduler!!.schedule(jobInfo)

    }


    override fun onJobSuccessful(jobId: Int) {
        AppLogger.info("FirebaseJobScheduler", "onJobSuccessful: jobId = " + jobId)
        (notificationPresenter as NotificationPresenter).notifySystemServerDown()
        (cnsDeviceIdStore as CnsDeviceIdStoreImpl).preferences.putLong("fcm_start_notification_time_key", 0L)
        // The reset comes before cancelling, so the next scheduleJob records a fresh start time.
        clearJob(jobId)
    }

    override fun onJobFailed() {
        AppLogger.info("FirebaseJobScheduler", "onJobFailed")
        showServerDownNotification()
    }

    fun showServerDownNotification() {
        // Example: with a start of 1,000,000 ms and now at 1,200,000, the sum 1,300,000 is greater
        // than now, so nothing is shown; from 1,300,000 on it shows. A zeroed start always passes.
        if ((cnsDeviceIdStore as CnsDeviceIdStoreImpl).preferences.getLong("fcm_start_notification_time_key") + 300000L <= System.currentTimeMillis()) {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.action = IntentActions.ACTION_SERVER_DOWN
            val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            (notificationPresenter as NotificationPresenter).showSystemNotification(NotificationType.SYSTEM_SERVER_DOWN, pendingIntent)
        }
    }

    private fun clearJob(jobId: Int) {
        AppLogger.info("FirebaseJobScheduler", "clearJob: jobId = " + jobId)
        val systemService = context.getSystemService(Context.JOB_SCHEDULER_SERVICE)
        val jobScheduler = if (systemService != null) {
            systemService as? JobScheduler
                    ?: throw ClassCastException("Expected value type " + JobScheduler::class.java + ". Actual is " + systemService)
        } else {
            null
        }
        jobScheduler!!.cancel(jobId)
        (notificationPresenter as NotificationPresenter).notifySystemServerDown()
    }
}
