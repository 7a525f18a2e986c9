package unnamed

import android.content.Context
import com.torrovo.circuit.device.network.NetworkManagerImpl

/**
 * The graph's network status monitor over the app's [networkManager] (AppComponent.networkStatusMonitor()),
 * which the application builds at start (CircuitApplication.onCreate). No caller uses a member of it.
 */
class NetworkStatusMonitor(val context: Context, val networkManager: NetworkManagerImpl)
