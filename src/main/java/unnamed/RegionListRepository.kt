/*
 * Loads the region list for a data host and region network, keeping results in a per-instance
 * cache keyed by both. On a cache miss it reads the registration state of the guest or regular
 * service, asks the application to restart in guest mode when that state is null or disconnected,
 * then reads the mode again. The returned Observable waits on the computation scheduler for
 * registration and then fetches regions from the matching service. Each emitted array is stored in
 * the cache, and all cache access holds the instance lock.
 */
package unnamed

import android.content.Context
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.registrationstate.RegistrationState
import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import net.mirivio.protobuf.guest.RegionInfo
import rx.Observable

class RegionListRepository(
        private val appModeTracker: AppModeTracker,
        private val context: Context,
        private val guestRegistrationSvc: GuestRegistrationService,
        private val regularRegistrationSvc: RegularRegistrationSvc,
        private val circuitSchedulers: SchedulerProvider
) {

    private val regionListCache = hashMapOf<String, Array<RegionInfo>>()

    @Synchronized
    fun getRegionList(uri: String, host: String?): Observable<Array<RegionInfo>> {
        // The part after '=' is a token and stays out of the log
        AppLogger.info(TAG, "getRegionList: uri=${uri.substringBefore('=')}, host=$host")
        // Takes everything after the first '=', so "a=b=c" gives "b=c"; with no '=' indexOf is -1
        // and the whole uri is used.
        val regionNetwork = uri.substring(uri.indexOf('=') + 1)
        if (host == null) {
            return Observable.error(Throwable("Incorrect uri. Data host is null"))
        }
        // Host "h" and network "n" give the key "h####n".
        val cacheKey = host + "####" + regionNetwork
        if (cacheKey in regionListCache) {
            // A hit returns at once and skips every registration check and restart.
            return Observable.just(regionListCache[cacheKey])
        }

        var isGuestMode = appModeTracker.isGuest
        val currentRegistrationSvc: RegistrationStateSource = if (isGuestMode) guestRegistrationSvc else regularRegistrationSvc
        val currentState = currentRegistrationSvc.registrationState().result()
        val mode = if (isGuestMode) "guest" else "regular"
        AppLogger.debug(TAG, "getRegionList: $mode RegistrationSvc: $currentState")

        // The application context must be a CircuitApplication, otherwise a ClassCastException is
        // thrown before any restart.
        if (currentState == null || currentState == RegistrationState.DISCONNECTED) {
            val applicationContext = context.applicationContext
            val circuitApplication: CircuitApplication = applicationContext as? CircuitApplication
                    ?: throw ClassCastException("Expected value type ${CircuitApplication::class.java.canonicalName}. " +
                            "Actual is ${applicationContext?.let { it::class.java.canonicalName }}")
            circuitApplication.restartWithGuestMode(true)
            AppLogger.debug(TAG, "getRegionList: restart from $mode to guest done")
        }

        // The mode may have changed by the restart above
        isGuestMode = appModeTracker.isGuest
        val registrationSvc: RegistrationStateSource = if (isGuestMode) guestRegistrationSvc else regularRegistrationSvc

        return Observable.fromCallable { waitForRegistered(registrationSvc) }
                .subscribeOn(circuitSchedulers.computationScheduler)
                .flatMap { state ->
                    val result: Observable<Array<RegionInfo>>
                    // The state returned by the wait is not checked, so the fetch still runs after
                    // a timeout; the mode used here is the one read after any restart.
                    if (isGuestMode) {
                        result = observeResultCall(guestRegistrationSvc.connectAndGetRegions(host, null, regionNetwork))
                    } else {
                        // Regular mode requests regions only after the state stream reports
                        // REGISTERED.
                        result = regularRegistrationSvc.registrationState().toObservable()
                                .filter { it == RegistrationState.REGISTERED }
                                .flatMap { regularRegistrationSvc.getRegions(regionNetwork).toObservable() }
                    }
                    result
                }
                .doOnNext { regions ->
                    AppLogger.debug(TAG, "getRegionList: Cache receives regions $regions")
                    // This runs after the synchronized method has returned, so the write takes the
                    // same lock explicitly.
                    synchronized(this@RegionListRepository) { regionListCache[cacheKey] = regions }
                }
    }

    /**
     * Blocks until [registrationSvc] is registered or the wait times out; returns the last state seen
     */
    private fun waitForRegistered(registrationSvc: RegistrationStateSource): RegistrationState? {
        var deadline = System.currentTimeMillis() + REGISTRATION_TIMEOUT_MS
        var state: RegistrationState? = null
        runBlocking {
            // Polls every 100 ms, so the 3000 ms limit allows about 30 checks.
            while (System.currentTimeMillis() < deadline) {
                state = registrationSvc.registrationState().result()
                if (state == RegistrationState.REGISTERED) break
                delay(100)
            }
        }
        return state
    }

    companion object {
        private const val TAG = "RegionListUtils"
        private const val REGISTRATION_TIMEOUT_MS = 3000L
    }
}
