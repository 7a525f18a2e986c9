/*
 * Contract for a Bluetooth device manager; extending ServiceListener gives implementers the
 * profile proxy connection callbacks, while connect and disconnect each take a Context.
 */
package unnamed

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Context

interface BluetoothDeviceManager : BluetoothProfile.ServiceListener {
    val isSupported: Boolean
    val isConnected: Boolean
    val connectedDevices: MutableList<BluetoothDevice>?

    fun connect(context: Context)
    fun disconnect(context: Context)
}
