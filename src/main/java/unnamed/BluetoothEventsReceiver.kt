/*
 * Turns Android Bluetooth broadcasts into BluetoothStateItem posts on the app's event bus. Each
 * onReceive first looks up the bus through the CircuitApplication's component. It then maps SCO
 * audio state changes and ACL connect and disconnect broadcasts to BluetoothState values. For any
 * other action it posts a disconnected state only when the adapter-state extra reports the adapter
 * off.
 */
package unnamed

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.media.player.BluetoothState

/**
 * Forwards Bluetooth connection and SCO audio state changes to the event bus.
 */
class BluetoothEventsReceiver : BroadcastReceiver() {

    /**
     * Reassigned at the start of every onReceive, before any post, so it is never read
     * uninitialised.
     */
    private lateinit var eventBus: EventBus

    override fun onReceive(context: Context, intent: Intent) {
        val applicationContext = context.applicationContext
        // If the application context is not a CircuitApplication, this throws naming both classes,
        // and nothing is posted.
        val application = applicationContext as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${applicationContext?.javaClass?.canonicalName}"
            )
        eventBus = (application.appComponent as AppComponent).getEventBusWrapper()

        val action = intent.action
        AppLogger.info(this::class.java.simpleName, "onReceive: $action")
        when (action) {
            AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED -> {
                // A missing current-state extra is read as connected, and a missing previous-state
                // extra as 0; the previous state is only logged.
                val scoState = intent.getIntExtra(
                    AudioManager.EXTRA_SCO_AUDIO_STATE,
                    AudioManager.SCO_AUDIO_STATE_CONNECTED
                )
                val previousScoState =
                    intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_PREVIOUS_STATE, 0)
                val previousState = BluetoothState.fromInt(previousScoState)
                val state = BluetoothState.fromInt(scoState)
                AppLogger.info(
                    this::class.java.simpleName,
                    "onReceive: SCO state changed from $previousState to $state"
                )
                // Each handled action passes a BluetoothStateItem to eventBus.post and
                // returns, so the adapter-state check below sees only other actions.
                eventBus.post(BluetoothStateItem(state))
                return
            }
            BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                eventBus.post(BluetoothStateItem(BluetoothState.DEVICE_DISCONNECTED))
                return
            }
            BluetoothDevice.ACTION_ACL_CONNECTED -> {
                eventBus.post(BluetoothStateItem(BluetoothState.DEVICE_CONNECTED))
                return
            }
            else -> {}
        }
        // For any other action check the Bluetooth adapter state
        if (intent.getIntExtra(
                BluetoothAdapter.EXTRA_STATE,
                -1
            ) == BluetoothAdapter.STATE_OFF
        ) {
            // Reached only when EXTRA_STATE equals STATE_OFF; a missing extra reads as -1, so
            // unrelated actions post nothing.
            AppLogger.info(
                this::class.java.simpleName,
                "onReceive: the local Bluetooth adapter is off"
            )
            eventBus.post(BluetoothStateItem(BluetoothState.DEVICE_DISCONNECTED))
        }
    }
}
