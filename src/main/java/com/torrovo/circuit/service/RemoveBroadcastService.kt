package com.torrovo.circuit.service

import android.app.job.JobParameters
import android.app.job.JobService
import org.greenrobot.eventbus.EventBus
import unnamed.AppLogger
import unnamed.SystemBroadcastRemovedEvent

/**
 * Takes a system broadcast's notification down when the broadcast ends: NotificationService
 * schedules this job for the broadcast's end time with its "event_id", and the job hands the id to
 * the app's event bus, where NotificationService cancels the notification.
 */
class RemoveBroadcastService : JobService() {

    override fun onStartJob(params: JobParameters): Boolean {
        val eventId = params.extras.getString(EXTRA_EVENT_ID)
        AppLogger.info(TAG, "onStartJob: eventId=$eventId")
        if (!eventId.isNullOrEmpty()) {
            EventBus.getDefault().post(SystemBroadcastRemovedEvent(eventId))
        }
        return false
    }

    override fun onStopJob(params: JobParameters): Boolean = false

    companion object {
        private const val TAG = "RemoveBroadcastService"
        const val EXTRA_EVENT_ID = "event_id"
    }
}
