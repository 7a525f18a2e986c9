package unnamed

import com.torrovo.circuit.media.player.BluetoothState

/**
 * data is exposed directly and also passed to UiResult.Data.
 */
class BluetoothStateItem(val data: BluetoothState) : UiResult.Data<BluetoothState>(data)
