/*
 * Pushes each non-null received value, cast to ConnectivityState, into the activity's shared
 * connectivity LiveData; null values are ignored.
 */
package unnamed

import com.torrovo.circuit.connectivitystate.ConnectivityState
import com.torrovo.circuit.main.MainActivity

class ConnectivityStateListener<T>(val activity: MainActivity) : Consumer<T?> {
    
    override fun accept(t: T?) {
        if (null != t) activity.spacesSharedVM!!.connectivity.setValue(t as ConnectivityState)
    }
    
}
