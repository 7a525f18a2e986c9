/*
 * Starts at most one server connection setup at a time and reports how it ended as an event on the
 * event bus. connect() first returns early if the progress handler says setup is running. Then,
 * under the lock, it subscribes to the shared setup Single only when no subscription is stored.
 * The Single runs on the computation scheduler. When it succeeds or fails it clears the stored
 * subscription through setSetupSubscription, so a later connect() can start again.
 */
package com.torrovo.circuit.ncm.signin.startup

import android.annotation.SuppressLint
import com.torrovo.circuit.http.NoNetworkConnectionException
import com.torrovo.circuit.sdk.services.v2.exceptions.SessionExpiredException
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import rx.functions.Action0
import unnamed.AppLogger
import unnamed.ConnectionFailedEvent
import unnamed.ConscryptBaseHelper
import unnamed.EventBus
import unnamed.NoOpEventSubscriber
import rx.Single
import unnamed.SchedulerProvider
import unnamed.SetupConnectionProgressHandler
import unnamed.SignInService
import unnamed.StringTriple
import rx.Subscription
import unnamed.SessionStore

@SuppressLint("RxLeakedSubscription")
class ServiceConnector(
    val signInService: SignInService,
    val sessionStore: SessionStore,
    val eventBus: EventBus,
    val schedulers: SchedulerProvider,
    val setupConnectionProgressHandler: SetupConnectionProgressHandler) {

    /**
     * Guards setupSubscription, which connect() writes and the termination callback clears from a
     * computation thread.
     */
    val lock : Lock = ReentrantLock()

    // Created on first access; null while no server URL is stored
    val setupConnectionObservable : Single<String>? by lazy {
        val serverUrl = sessionStore.serverUrl
        if (serverUrl != null) {
            val onFinally = object : Action0 {
                override fun call() {
                    setSetupSubscription(null)
                }
            }
            val observable = signInService
                .setupConnection(serverUrl)
                .subscribeOn(schedulers.computation())
            // Runs after either success or error handling, so the subscription is cleared in both
            // cases.
            return@lazy observable.doAfterTerminate(onFinally)
        }
        return@lazy null
    }

    fun setSetupSubscription(subscription: Subscription?) {
        lock.withLock {
            setupSubscription = subscription
        }
    }

    internal var setupSubscription: Subscription? = null

    fun connect(){

        AppLogger.info(TAG, "Connect to the server as regular user")
        // Checked before taking the lock, so this skip happens without waiting on the lock.
        if (setupConnectionProgressHandler.inProgress) {
            AppLogger.info(TAG, "setupConnections is already in progress")
            return
        }
        // Holding the lock across subscribe and the assignment makes the clearing callback wait
        // for the lock on its own thread until the subscription is stored, so a cleared value is
        // not overwritten afterwards.
        lock.withLock {
            AppLogger.info(TAG, "lock")
            // A stored subscription means a setup is still running, so a second call does nothing.
            if (setupSubscription == null) {
                val setupObservable = setupConnectionObservable
                if (setupObservable != null) {
                    setupSubscription = setupObservable.subscribe(
                        { _: String? ->
                            AppLogger.info(TAG, "onSetupConnectionsSucceed")
                            eventBus.post(NoOpEventSubscriber())
                        },
                        { e: Throwable? ->
                            AppLogger.info(TAG, "onSetupConnectionsFailed")
                            // check if connection error
                            val subscriber = when (e) {
                                is SessionExpiredException -> StringTriple("res_auth_SessionExpiring", sessionStore.userName ?: "", sessionStore.serverUrl ?: "")
                                is NoNetworkConnectionException -> ConscryptBaseHelper()
                                else -> ConnectionFailedEvent()
                            }
                            // A StringTriple carries a resource key, the user name and the server
                            // URL, with empty strings for missing values.
                            eventBus.post(subscriber)

                        }
                    )
                }
            }
        }

    }

    companion object {
        private const val TAG = "ServiceConnector"
    }

}
