/*
 * Wraps a BluetoothState as UiResult data.
 */
package unnamed

import com.torrovo.circuit.media.player.BluetoothState

class BluetoothStateItem(data: BluetoothState) : UiResult.Data<BluetoothState>(data)
