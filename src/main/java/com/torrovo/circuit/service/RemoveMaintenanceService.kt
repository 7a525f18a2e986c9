package com.torrovo.circuit.service

import android.app.job.JobParameters
import android.app.job.JobService
import org.greenrobot.eventbus.EventBus
import unnamed.AppLogger
import unnamed.SystemMaintenanceRemovedEvent

/**
 * Takes the maintenance notification down when the maintenance window ends: NotificationService
 * schedules this job for the window's end with the maintenance "event_id", and the job hands the
 * id to the app's event bus, where NotificationService cancels the notification and forgets the
 * window.
 */
class RemoveMaintenanceService : JobService() {

    override fun onStartJob(params: JobParameters): Boolean {
        val eventId = params.extras.getString(EXTRA_EVENT_ID)
        AppLogger.info(TAG, "onStartJob: eventId=$eventId")
        if (eventId != null) {
            EventBus.getDefault().post(SystemMaintenanceRemovedEvent(eventId))
        }
        return false
    }

    override fun onStopJob(params: JobParameters): Boolean = false

    companion object {
        private const val TAG = "RemoveMaintenanceService"
        const val EXTRA_EVENT_ID = "event_id"
    }
}
