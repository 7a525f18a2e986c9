/*
 * Re-sends the stored CNS device IDs to the session's server each time the system runs this job.
 * onCreate pulls every collaborator from the application component, so onStartJob relies on it
 * having run first. onStartJob checks that all inputs are non-empty, then calls registerCns on the
 * IO scheduler and handles the reply on the main scheduler. A successful reply finishes the job
 * without rescheduling, and a failed reply or an error asks for a reschedule.
 */
package com.torrovo.circuit.common.scheduling

import android.app.job.JobParameters
import android.app.job.JobService
import com.torrovo.circuit.activities.CircuitApplication
import unnamed.AppLogger
import unnamed.CnsDeviceIdStore
import unnamed.CnsDeviceIdStoreImpl
import rx.subscriptions.CompositeSubscription
import unnamed.ConversationUtils
import unnamed.InteractorProvider
import unnamed.SchedulerProvider
import unnamed.DefaultSchedulerProvider
import unnamed.FcmJobScheduler
import unnamed.SessionStore

/**
 * A [JobService] for refreshing cnsDeviceId.
 */
class RefreshTokenJobService : JobService() {

    /**
     * Holds the pending registerCns subscription so onStopJob can cancel it; clear() unsubscribes
     * but leaves the container reusable.
     */
    val compositeSubscription = CompositeSubscription()
    /**
     * These are all assigned in onCreate; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var jobScheduler: FcmJobScheduler
    lateinit var httpClientFactory: InteractorProvider
    lateinit var cnsDeviceIdStore: CnsDeviceIdStore
    lateinit var sessionStore: SessionStore
    lateinit var schedulers: SchedulerProvider

    override fun onCreate() {
        super.onCreate()
        val context = applicationContext
        // The application context must be CircuitApplication; otherwise the exception names both
        // the expected and the actual class.
        val app = context as? CircuitApplication
                ?: throw ClassCastException("Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${context?.javaClass?.canonicalName}")
        val component = app.appComponent
        httpClientFactory = component.getInteractorProvider()
        cnsDeviceIdStore = component.getPreferenceHolder()
        sessionStore = component.sessionStore()
        jobScheduler = component.getFcmJobScheduler()
        schedulers = DefaultSchedulerProvider()
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        AppLogger.info(TAG, "onStartJob")
        // With no server URL the job returns false, so the system treats it as finished and does
        // not reschedule.
        val serverUrl = sessionStore.serverUrl ?: return false

        val store = cnsDeviceIdStore as CnsDeviceIdStoreImpl
        val cnsDeviceId = store.cnsDeviceId
        val cnsServerType = store.cnsServerType
        // A missing VoIP ID falls back to an empty string, which the check below rejects.
        val cnsDeviceIdVoip = store.preferences.getStringOrDefault("fcm_cns_device_id_voip_key", "")

        if (serverUrl.isEmpty() || cnsDeviceId.isEmpty() || cnsDeviceIdVoip.isEmpty() || cnsServerType.isEmpty()) {
            AppLogger.warning(TAG, "onStartJob: failed: cnsDeviceId or cnsDeviceIdVoip or serverUrl or cnsServerType is empty")
            return false
        }

        val craClient = httpClientFactory.provide(serverUrl)
        val client = craClient
                .registerCns(cnsDeviceId,
                        cnsDeviceIdVoip,
                        cnsServerType
                )
                .observeOn(schedulers.mainScheduler)
                .subscribeOn(schedulers.ioScheduler)
                .subscribe({
                    if (it.isSuccessful()) {
                        AppLogger.info(TAG, "onStartJob: cnsDeviceId sent to $serverUrl: ${it.raw().message}")
                        jobScheduler.onJobSuccessful(1)
                        // Passing false tells the system that no reschedule is needed.
                        jobFinished(params, false)
                    } else {
                        AppLogger.warning(TAG, "onStartJob: failed to send new cnsDeviceId to $serverUrl")
                        // sending the new cnsDeviceId returned with an error -> tell the Job-Service to reschedule
                        jobScheduler.onJobFailed()
                        jobFinished(params, true)
                    }

                }, { throwable ->
                    AppLogger.errorWithThrowable(TAG, throwable)
                    // sending the new cnsDeviceId failed -> tell the Job-Service to reschedule
                    jobScheduler.onJobFailed()
                    jobFinished(params, true)
                })
        ConversationUtils.addTo(client, compositeSubscription)

        // Returning true keeps the job running until one of the callbacks above calls jobFinished.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        compositeSubscription.clear()
        // Clearing first means the callbacks cannot call jobFinished after a stop, and returning
        // true asks the system to reschedule.
        return true
    }

    companion object {
        private const val TAG = "RefreshTokenJobService"
    }

}
