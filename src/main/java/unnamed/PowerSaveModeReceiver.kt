/*
 * Reports the current power save state on an event bus each time a broadcast arrives, reading the
 * state from an injected Toggleable and posting it as a BooleanDataItem.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.torrovo.circuit.activities.CircuitApplication
import javax.inject.Inject
import javax.inject.Provider

// Listens for changes to the device battery power save mode.
class PowerSaveModeReceiver : BroadcastReceiver() {
    @Inject
    lateinit var eventBus: @JvmSuppressWildcards Provider<EventBus>
    @Inject
    lateinit var powerManagerService: @JvmSuppressWildcards Provider<Toggleable>
    override fun onReceive(context: Context, intent: Intent) {
        // Dependencies are injected from the application component on every receive; the
        // application context must be a CircuitApplication, otherwise a ClassCastException naming
        // both types is thrown.
        val applicationContext = context.applicationContext
        val app = applicationContext as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type " + CircuitApplication::class.java.canonicalName +
                    ". Actual is " + applicationContext?.javaClass?.canonicalName
            )
        val injector: AppComponent = app.appComponent
        // Injection must run before the lateinit providers are read, or reading them throws.
        injector.inject(this)
        // We are only interested in the state of "power saving mode".
        val isPowerSaveModeEnabled = powerManagerService.get().isVisible()
        AppLogger.info(
            TAG,
            "Power save mode was %s",
            if (isPowerSaveModeEnabled) "enabled" else "disabled"
        )
        eventBus.get().post(BooleanDataItem(isPowerSaveModeEnabled))

    }

    companion object {
        private const val TAG = "PowerSaveModeReceiver"
    }
}
