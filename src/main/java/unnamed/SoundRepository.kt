package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * The graph's sound repository (AppComponent.soundRepository()): the [catalog], the Bluetooth headset
 * manager and the application's coroutine [scope]. No caller uses a member of it.
 */
class SoundRepository(
    val context: Context,
    val catalog: SoundCatalog,
    val bluetoothDeviceManager: BluetoothDeviceManager,
    val scope: CoroutineScope
)
