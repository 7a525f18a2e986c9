/*
 * Publishes a Boolean that is true while headphones or a headset are connected, by wired plug or
 * by Bluetooth. While the LiveData has active observers it listens to two sources: the system
 * headset-plug broadcast through the inner receiver, and Bluetooth connect and disconnect events
 * from the event bus. onActive registers both and seeds the value from the current state.
 * onInactive unregisters both, so the two calls must stay paired.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LiveData
import com.torrovo.circuit.media.player.BluetoothState
import org.greenrobot.eventbus.Subscribe

/**
 * Livedata to observe headset plugging state.
 *
 * @property context   context.
 * @property eventBus  event bus.
 * @property bluetoothService bluetoothService to check for connection state
 * @see EventBus
 */
class HeadsetPluggingLiveData(
        private val context: Context,
        private val bluetoothService: BluetoothDeviceManager,
        private val eventBus: EventBus
) : LiveData<Boolean>() {

    private val receiver = HeadsetPlugReceiver()

    override fun onActive() {
        eventBus.register(this)
        // ACTION_HEADSET_PLUG is sticky, so registerReceiver returns its last broadcast or null.
        // That intent gives the current wired state, where a state extra of 1 means plugged in.
        val headsetIntent = context.registerReceiver(receiver, IntentFilter(Intent.ACTION_HEADSET_PLUG))

        // Bluetooth counts only when the manager reports it as both connected and supported.
        val bluetoothConnected = bluetoothService.isConnected && bluetoothService.isSupported

        val isHeadsetConnected = bluetoothConnected ||
                (headsetIntent != null && headsetIntent.getIntExtra("state", 0) == 1)

        // LiveData notifies observers on every assignment, so the value is written only when it
        // differs from the current one.
        if (value != isHeadsetConnected) {
            value = isHeadsetConnected
        }
    }

    override fun onInactive() {
        context.unregisterReceiver(receiver)
        eventBus.unregister(this)
    }

    /**
     * DEVICE_CONNECTED sets true and DEVICE_DISCONNECTED sets false. Any other state leaves the
     * value as it is.
     */
    @Subscribe
    fun onBluetoothStateChanged(event: BluetoothStateItem) {
        when (event.data) {
            BluetoothState.DEVICE_CONNECTED -> value = true
            BluetoothState.DEVICE_DISCONNECTED -> value = false
            else -> {
            }
        }
    }

    inner class HeadsetPlugReceiver : BroadcastReceiver() {
        /**
         * The receiver is registered without a handler, so onReceive runs on the main thread,
         * where setting value is allowed.
         */
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.hasExtra("state")) {
                val state = intent.getIntExtra("state", 0)
                // Only transitions are applied: state 0 while true clears the value, and state 1
                // while false sets it. A repeated state, or a value still null, changes nothing.
                if (value == true && state == 0) {
                    AppLogger.userAction(TAG, "Headphones or headset are disconnected")
                    value = false
                } else if (value == false && state == 1) {
                    AppLogger.userAction(TAG, "Headphones or headset are connected")
                    value = true
                }
            }
        }
    }

    companion object {

        private const val TAG = "HeadsetPluggingLiveData"
    }

}
