/*
 * Tracks the Bluetooth headset profile proxy and a broadcast receiver for link, SCO audio and
 * adapter state events. connect asks the adapter for the HEADSET proxy, which arrives later in
 * onServiceConnected and is cleared in onServiceDisconnected, and registers headsetReceiver.
 * disconnect closes the proxy and unregisters the receiver, so it must follow connect on the same
 * context, since unregistering a receiver that was never registered throws
 * IllegalArgumentException. Until the proxy arrives, isSupported is false and connectedDevices is
 * empty.
 */
package unnamed

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.IntentFilter
import android.media.AudioManager

class BluetoothHeadsetManager : BluetoothDeviceManager {
    
    val headsetReceiver = BluetoothEventsReceiver()
    /**
     * getDefaultAdapter returns null on devices without Bluetooth, hence the safe calls on this
     * field.
     */
    val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    
    var headsetProfile: BluetoothHeadset? = null

    override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
        AppLogger.info("CircuitBluetoothService", "onServiceConnected: $profile $proxy")
        if (profile == BluetoothProfile.HEADSET) {
            // A HEADSET proxy of any other type throws ClassCastException with both class names.
            headsetProfile = proxy as? BluetoothHeadset
                    ?: throw ClassCastException("Expected value type ${BluetoothHeadset::class.java.canonicalName}. Actual is ${proxy.javaClass.canonicalName}")
        }
    }

    override fun onServiceDisconnected(profile: Int) {
        AppLogger.info("CircuitBluetoothService", "onServiceDisconnected: $profile")
        if (profile == BluetoothProfile.HEADSET) {
            synchronized(this) {
                if (headsetProfile != null) {
                }
            }
            headsetProfile = null
        }
    }

    /**
     * True only when the proxy lists at least one connected headset; isConnected, by contrast,
     * only reports whether the adapter is enabled.
     */
    override val isSupported: Boolean get() {
        return headsetProfile?.connectedDevices?.isNotEmpty() ?: false
    }

    override val isConnected: Boolean get() {
        return bluetoothAdapter?.isEnabled ?: false
    }
    
    /**
     * A null proxy or no connected headset gives a new empty list; otherwise the proxy's own list
     * is returned.
     */
    override val connectedDevices: MutableList<BluetoothDevice> get() = headsetProfile?.let {
        if (!isSupported) {
            return mutableListOf()
        }
        it.connectedDevices
    } ?: mutableListOf()

    override fun connect(context: Context) {
        AppLogger.info("CircuitBluetoothService", "bindToBluetoothService")
        // With no adapter no proxy is requested, but the receiver below is still registered.
        bluetoothAdapter?.getProfileProxy(context, this, BluetoothProfile.HEADSET)
        val filter = IntentFilter()
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED)
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        context.registerReceiver(headsetReceiver, filter)
    }

    override fun disconnect(context: Context) {
        AppLogger.info("CircuitBluetoothService", "unbindFromBluetoothService")
        headsetProfile?.let {
            bluetoothAdapter?.closeProfileProxy(BluetoothProfile.HEADSET, it)
        }
        context.unregisterReceiver(headsetReceiver)
    }
}
